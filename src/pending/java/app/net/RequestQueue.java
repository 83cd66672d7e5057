package app.net;

import android.os.Handler;
import android.os.Looper;

import app.sync.UserDataManager;

/**
 * The signed-in user's sync client: while the app is in the foreground it asks the current
 * UserDataManager for the user's data again every minute, so changes made on other devices
 * arrive without a restart; in the background it stays quiet.
 */
public final class RequestQueue {
    public static final long INTERVAL_MILLIS = 60000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            UserDataManager manager = UserDataManager.instance;
            if (manager != null && manager.syncClient == RequestQueue.this) {
                manager.fetchUserData();
                handler.postDelayed(this, INTERVAL_MILLIS);
            }
        }
    };

    public RequestQueue() {
        resume();
    }

    public final void pause() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public final void resume() {
        if (!running) {
            running = true;
            handler.postDelayed(tick, INTERVAL_MILLIS);
        }
    }
}
