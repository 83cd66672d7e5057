package app.tasks;

import app.sync.OperationQueue;

/**
 * Delayed push of an operation queue's backlog, posted on the main handler when the backlog is
 * larger than one request carries.
 */
public final class QueueFlushRunnable implements Runnable {
    public final OperationQueue queue;
    public final int kind;

    public QueueFlushRunnable(OperationQueue queue, int kind) {
        this.queue = queue;
        this.kind = kind;
    }

    @Override
    public final void run() {
        queue.pushOperations();
    }
}
