package math;

import app.list.display.ExecutorHolder;

/**
 * Runs a piece of work now on the calling thread, off it on the io executor, or later on the main
 * thread. Callers of run and runBlocking read what the work filled in once the call returns.
 */
public final class ThreadRunner {
    private ThreadRunner() {
    }

    public static void run(Runnable runnable) {
        runnable.run();
    }

    public static void runBlocking(Runnable runnable) {
        runnable.run();
    }

    public static void runOnBackground(Runnable runnable) {
        ExecutorHolder.executor.execute(runnable);
    }

    public static void post(Runnable runnable) {
        ExecutorHolder.monitor.execute(runnable);
    }
}
