// Stand-in for a library tracking task marked finished and completed later (DeferredTask's case 20); not reached by the app's jobs.
package trackers;

public class TrackerTask {
    public boolean finished;
    public boolean completed;

    public void complete() {
        completed = true;
    }
}
