/*
 * Click listener for one quick-add button on a completed-timer row. The choice index picks how
 * many seconds the row's extendTimer adds to the given timer.
 */
package app.timers.editor;

import android.view.View;

public final class AddTimeClickListener implements View.OnClickListener {

    public final TimerRowViewHolder row;
    public final TimerAlertItem timer;
    public final int choice;

    public AddTimeClickListener(TimerRowViewHolder row, TimerAlertItem timer, int choice) {
        this.row = row;
        this.timer = timer;
        this.choice = choice;
    }

    @Override
    public void onClick(View v) {
        // Choice 0 adds 30 seconds and choice 1 adds 60. Any other value, including the 2 that the
        // row passes for its third button, adds 300 seconds.
        switch (choice) {
            case 0:
                row.extendTimer(timer, 30);
                break;
            case 1:
                row.extendTimer(timer, 60);
                break;
            default:
                row.extendTimer(timer, 5 * 60);
                break;
        }
    }
}
