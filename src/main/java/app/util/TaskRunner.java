package app.util;

import android.os.Handler;

/**
 * Runnable that performs one of several small tasks, chosen by its task id.
 */
@SuppressWarnings({"rawtypes", "unchecked", "SynchronizeOnNonFinalField"})
public final class TaskRunner implements Runnable {

    public final int taskId;
    public final Object target;

    // The Handler binds to the calling thread's Looper, so this constructor must run on a thread
    // that has one.
    public TaskRunner(p5.a_2 refreshable) {
        taskId = 4;
        target = refreshable;
        // Runs this task once, two seconds from now.
        new Handler().postDelayed(this, 2000);
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 4:
                ((p5.a_2) target).a();
                return;
        }
    }
}
