/*
 * Packs four timer actions into one Runnable, chosen by kind and run against a shared SyncTimer,
 * whose idleTask and fireTask fields hold instances of this class. Kind 1 sets the timer's delay
 * to 500 ms and kind 2 fires it. Kind 0 and every other kind move the idle and fire tasks on the
 * main handler.
 */
package app.anylist.api;

import android.os.Handler;

import h0.MainHandler;

import timing.SyncTimer;

import app.list.display.ExecutorHolder;

public final class RetryRunnable implements Runnable {
    public final int kind;
    public final SyncTimer timer;

    public RetryRunnable(SyncTimer syncTimer, int i) {
        this.kind = i;
        this.timer = syncTimer;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Reschedule the idle task.
                MainHandler mainHandler = ExecutorHolder.monitor;
                RetryRunnable retryRunnable = (RetryRunnable) this.timer.idleTask;
                ((Handler) mainHandler.handler).removeCallbacks(retryRunnable);
                mainHandler.postDelayed(retryRunnable, 2000L);
                return;
            }
            case 1:
                this.timer.delayMillis = 500L;
                return;
            case 2:
                this.timer.fire();
                return;
            default: {
                // Schedule the fire task after the current delay and cancel the idle task.
                SyncTimer syncTimer = this.timer;
                syncTimer.pendingTask = null;
                long delay = syncTimer.delayMillis;
                MainHandler mainHandler2 = ExecutorHolder.monitor;
                RetryRunnable retryRunnable2 = (RetryRunnable) syncTimer.fireTask;
                ((Handler) mainHandler2.handler).removeCallbacks(retryRunnable2);
                mainHandler2.postDelayed(retryRunnable2, delay);
                RetryRunnable retryRunnable3 = (RetryRunnable) syncTimer.idleTask;
                ((Handler) mainHandler2.handler).removeCallbacks(retryRunnable3);
                return;
            }
        }
    }
}
