/*
 * Holds the app's shared executors: a single-thread io executor, a single-thread scheduled
 * executor, a main-thread handler under several names and a direct executor. Both restart methods
 * shut an executor down, put a fresh one in its place and wait up to three seconds for the old one
 * to finish.
 */
package app.list.display;

import app.concurrent2.NamedThreadFactory;

import h0.MainHandler;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public abstract class ExecutorHolder {
    /**
     * Swapped by restartIoExecutor under the class lock; it is volatile so that readers outside
     * the lock see the newest executor.
     */
    public static volatile ExecutorService ioExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory("io-executor", true));

    public static ScheduledExecutorService scheduledExecutor =
            Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("scheduled-executor", true));

    public static final MainHandler monitor = new MainHandler();

    // Callers name the main-thread handler monitor, main, mainThread, handler or mainExecutor.
    public static final MainHandler main = monitor;
    public static final MainHandler mainThread = monitor;
    public static final MainHandler handler = monitor;
    public static final MainHandler mainExecutor = monitor;

    // Background work goes to whichever io executor is current.
    public static final Executor executor = runnable -> {
        synchronized (ExecutorHolder.class) {
            ioExecutor.execute(runnable);
        }
    };
    public static final Executor backgroundExecutor = executor;

    // Runs the work at once on the calling thread.
    public static final Executor directExecutor = Runnable::run;

    public static void restartScheduledExecutor() {
        scheduledExecutor.shutdown();

        try {
            // The wait's result is not checked, so the new executor is installed after three
            // seconds even if old tasks are still running.
            scheduledExecutor.awaitTermination(3L, TimeUnit.SECONDS);
            scheduledExecutor = Executors.newSingleThreadScheduledExecutor(
                    new NamedThreadFactory("scheduled-executor", true));
        } catch (Throwable th) {
            // An InterruptedException from the wait leaves here unchecked, and the old, shut-down
            // executor stays in place.
            throw sneakyThrow(th);
        }
    }

    public static void restartIoExecutor() {
        ExecutorService old;
        synchronized (ExecutorHolder.class) {
            old = ioExecutor;
            // The replacement is installed before the old executor is shut down, and the wait
            // happens outside the lock, so submitters are not held for three seconds.
            ioExecutor = Executors.newSingleThreadExecutor(
                    new NamedThreadFactory("io-executor", true));
            old.shutdown();
        }

        try {
            old.awaitTermination(3L, TimeUnit.SECONDS);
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
