// Stand-in for a library render task that is marked finished and completed later (DeferredTask's case 22); not reached by the app's jobs.
package rendering;

public class RenderTask {
    public boolean finished;
    public boolean completed;

    public void complete() {
        completed = true;
    }
}
