// Stand-in for Google datatransport's work scheduler (re-sends an event later); not reached by the app's jobs.
package jobs;

import transport.TransportEvent;

public class RetryQueue {
    /** Schedules the event for another attempt; the stand-in has no scheduler and drops it. */
    public void enqueue(TransportEvent event, int attempt, boolean force) {
    }
}
