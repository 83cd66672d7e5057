/*
 * Keyguard dismiss callback that finishes the lock-screen timer alert activity once the request
 * ends, whether the keyguard was dismissed, the dismissal failed or it was cancelled.
 */
package app.timers.editor;

import android.app.KeyguardManager;

import com.lorribex.anylist.ui.timers.TimerAlertLockScreenActivity;

public final class KeyguardDismissFinisher extends KeyguardManager.KeyguardDismissCallback {

    public final TimerAlertLockScreenActivity activity;

    public KeyguardDismissFinisher(TimerAlertLockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissError() {
        activity.finish();
    }

    @Override
    public void onDismissSucceeded() {
        activity.finish();
    }

    @Override
    public void onDismissCancelled() {
        activity.finish();
    }
}
