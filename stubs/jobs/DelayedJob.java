// Stand-in for a library job run later on a handler (DeferredTask's case 16); not reached by the app's jobs.
package jobs;

public class DelayedJob {
    public final Runnable body;

    public DelayedJob(Runnable body) {
        this.body = body;
    }

    public void execute() {
        body.run();
    }
}
