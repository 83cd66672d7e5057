package app.timers.editor;

import androidx.recyclerview.widget.RecyclerView;

/**
 * What became of a completed timer whose row was tapped to add time (its TimerState). A new state
 * shows on the row and is kept by the completed-timers list, so the row keeps it when rebuilt.
 */
public final class TimerOperation {
    public final TimerRowViewHolder row;
    public final TimerAlertItem timer;
    public Object state;

    public TimerOperation(TimerRowViewHolder row, TimerAlertItem timer) {
        this.row = row;
        this.timer = timer;
    }

    /** Sets the state; with notify, the row shows it and its list keeps it. */
    public void updateState(TimerState newState, boolean notify) {
        state = newState;
        if (!notify) {
            return;
        }
        row.timerState = newState;
        row.showRemainingState(newState);
        RecyclerView.Adapter adapter = row.getBindingAdapter();
        if (adapter instanceof CompletedTimersAdapter) {
            ((CompletedTimersAdapter) adapter).timerStates.put(timer.timerId, newState);
        }
    }
}
