/*
 * Repeats a ScheduledSyncTask, built from this object and a Handler, on a java.util.Timer: first
 * after periodMs, then every periodMs, until stop() or cancel() cancels the Timer.
 */
package app.support;

import android.os.Handler;

import app.mealplan.ScheduledSyncTask;

import java.util.Timer;

public final class DelayedTask {
    public Timer timer;
    public final int count;
    public final long periodMs;
    public final TimerListener listener;

    public DelayedTask(int count, long periodMs, TimerListener listener) {
        this.timer = new Timer();
        this.count = count;
        this.periodMs = periodMs;
        this.listener = listener;
    }

    public final void start() {
        // A cancelled Timer refuses new tasks, so a fresh one lets start() follow stop().
        this.timer = new Timer();
        // Binds to the calling thread's Looper.
        Handler handler = new Handler();
        ScheduledSyncTask task = new ScheduledSyncTask(this, handler);
        this.timer.schedule(task, this.periodMs, this.periodMs);
    }

    public final void stop() {
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
        }
    }

    /** stop, under the name the vendor API calls. */
    public final void cancel() {
        stop();
    }
}
