/*
 * A main-thread Executor: execute and every delayed variant go through postDelayed, which
 * schedules on one Handler bound to the main looper.
 */
package h0;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.Executor;

/**
 * Runs work on the main thread. Every post carries the token "AL_MAIN_THREAD_TOKEN", so that
 * removeCallbacksAndMessages with it cancels everything still waiting (as sign-out does).
 */
public final class MainHandler implements Executor {
    public static final String TOKEN = "AL_MAIN_THREAD_TOKEN";

    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable runnable) {
        postDelayed(runnable, 0L);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        // The target is uptime plus the delay, so time spent in deep sleep doesn't count, and a
        // delay of 0 queues behind messages already due. Removal by token compares object
        // identity, which works because every use of TOKEN is the same interned string.
        handler.postAtTime(runnable, TOKEN, SystemClock.uptimeMillis() + delayMillis);
    }

    public void executeDelayed(Runnable runnable, long delayMillis) {
        postDelayed(runnable, delayMillis);
    }

    public void runAfter(Runnable runnable, long delayMillis) {
        postDelayed(runnable, delayMillis);
    }

    public void runAfterDelay(Runnable runnable, long delayMillis) {
        postDelayed(runnable, delayMillis);
    }

    public void runDelayed(Runnable runnable, long delayMillis) {
        postDelayed(runnable, delayMillis);
    }

    public void schedule(Runnable runnable, long delayMillis) {
        postDelayed(runnable, delayMillis);
    }
}
