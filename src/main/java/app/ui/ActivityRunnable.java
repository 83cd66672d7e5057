/*
 * Wraps a MainActivity so that its T() method can be handed off as a Runnable; when run, it calls
 * T() on that activity.
 */
package app.ui;

import com.lorribex.anylist.ui.MainActivity;

public final class ActivityRunnable implements Runnable {
    public final int switchId;
    public final MainActivity activity;

    public ActivityRunnable(MainActivity mainActivity, int switchId) {
        this.switchId = switchId;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        // Case 0 and the default branch make the same call, so any switchId value leads to T().
        switch (this.switchId) {
            default: {
                mainActivity.T();
                return;
            }
            case 0: {
                mainActivity.T();
                return;
            }
        }
    }
}
