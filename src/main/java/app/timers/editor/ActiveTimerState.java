package app.timers.editor;

/**
 * The row's timer runs again as the timer with this id.
 */
public final class ActiveTimerState extends TimerState {
    public final int timerId;

    public ActiveTimerState(int timerId) {
        this.timerId = timerId;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ActiveTimerState && ((ActiveTimerState) other).timerId == timerId;
    }

    @Override
    public int hashCode() {
        return timerId;
    }
}
