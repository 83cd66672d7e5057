package timing;

import android.os.Handler;

import app.anylist.api.RetryRunnable;
import app.list.display.ExecutorHolder;
import app.sync.UserDataManager;

/**
 * The signed-in user's sync client (UserDataManager.syncClient). While the app is in the
 * foreground it asks the current UserDataManager for the user's data again and again: two
 * seconds after the app goes quiet (the idle task) it waits delayMillis more (the fire task) and
 * fetches. In the background, and after sign-out, it is stopped. The steps are RetryRunnables.
 */
public final class SyncTimer {
    public long delayMillis = 60000L;
    public final RetryRunnable idleTask = new RetryRunnable(this, 3);
    public final RetryRunnable fireTask = new RetryRunnable(this, 2);
    public RetryRunnable pendingTask;
    public boolean running;

    public SyncTimer() {
        resume();
    }

    /** Starts the cycle again from the idle wait. */
    public final void resume() {
        this.running = true;
        this.pendingTask = new RetryRunnable(this, 0);
        ExecutorHolder.monitor.execute(this.pendingTask);
    }

    public final void pause() {
        this.running = false;
        Handler handler = (Handler) ExecutorHolder.monitor.handler;
        if (this.pendingTask != null) {
            handler.removeCallbacks(this.pendingTask);
            this.pendingTask = null;
        }
        handler.removeCallbacks(this.idleTask);
        handler.removeCallbacks(this.fireTask);
    }

    public final void stop() {
        pause();
    }

    /** Fetches the user's data, then waits for the next quiet moment. */
    public final void fire() {
        UserDataManager manager = UserDataManager.instance;
        if (!this.running || manager == null || manager.syncClient != this) {
            return;
        }
        manager.fetchUserData();
        resume();
    }
}
