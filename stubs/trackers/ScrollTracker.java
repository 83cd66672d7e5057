// Stand-in for a library tracker that DeferredTask's cases 21 and 23 stop; not reached by the app's jobs.
package trackers;

public class ScrollTracker {
    public boolean stopped;

    public void stop() {
        stopped = true;
    }
}
