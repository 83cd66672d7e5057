// Stand-in for a library tracking session closed later (DeferredTask's case 19); not reached by the app's jobs.
package trackers;

public class TrackerSession {
    public boolean closed;

    public void close() {
        closed = true;
    }
}
