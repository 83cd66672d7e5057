// Stand-in for Google datatransport's event-store cleanup (drops expired events); not reached by the app's jobs.
package scheduling;

import app.dispatch.DispatchQueue;

public final class QueueDrainTask implements Runnable {
    private final DispatchQueue store;
    private final int kind;

    public QueueDrainTask(DispatchQueue store, int kind) {
        this.store = store;
        this.kind = kind;
    }

    /** The stand-in store keeps no events, so there is nothing to drop. */
    @Override
    public void run() {
    }
}
