package app.concurrent2;

import java.util.concurrent.ThreadFactory;

/**
 * Provides named threads.
 */
public final class NamedThreadFactory implements ThreadFactory {
    /**
     * The name to assign to each thread created.
     */
    public final String name;
    /**
     * Whether all threads created should be daemon threads.
     */
    public final boolean daemon;

    public NamedThreadFactory(String name, boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }

    /**
     * Every thread gets the same unnumbered name, so threads from one factory cannot be told apart
     * by name. Daemon threads do not keep the JVM alive.
     */
    @Override
    public final Thread newThread(Runnable r) {
        Thread thread = new Thread(r, this.name);
        thread.setDaemon(this.daemon);
        return thread;
    }
}
