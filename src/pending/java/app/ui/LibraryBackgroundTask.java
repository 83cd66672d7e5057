package app.ui;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

/**
 * The library kind that came merged into BackgroundTask: touching datatransport's alarm receiver
 * (its default kind). No app caller uses it. Kept out of the build.
 */
public final class LibraryBackgroundTask implements Runnable {
    public final int kind;

    public LibraryBackgroundTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                int receiverMarker = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
        }
    }
}
