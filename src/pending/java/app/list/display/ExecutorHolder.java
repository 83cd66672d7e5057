package app.list.display;

import app.concurrent.AppThreadFactory;
import app.concurrent.TaskMonitor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Process-wide single-thread executors that can be replaced after shutdown.
 */
public abstract class ExecutorHolder {
    public static ExecutorService ioExecutor = Executors.newSingleThreadExecutor(new AppThreadFactory(5));

    public static ScheduledExecutorService scheduledExecutor =
            Executors.newSingleThreadScheduledExecutor(new AppThreadFactory(4));

    public static final TaskMonitor monitor = new TaskMonitor(3);

    /**
     * Waits at most 3 seconds for running tasks; a replacement is created even if they have not
     * finished.
     */
    public static void restartScheduledExecutor() {
        scheduledExecutor.shutdown();

        try {
            scheduledExecutor.awaitTermination(3L, TimeUnit.SECONDS);
            scheduledExecutor = Executors.newSingleThreadScheduledExecutor(
                    new AppThreadFactory(4));
        } catch (Throwable th) {
            // An interrupt while waiting propagates unchecked and leaves the old, shut-down
            // executor in place.
            throw sneakyThrow(th);
        }
    }

    public static void restartIoExecutor() {
        ioExecutor.shutdown();

        try {
            ioExecutor.awaitTermination(3L, TimeUnit.SECONDS);
            ioExecutor = Executors.newSingleThreadExecutor(
                    new AppThreadFactory(5));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
