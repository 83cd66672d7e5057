// Stand-in for Google datatransport's synchronization guard (runs work in a critical section); not reached by the app's jobs.
package app.dispatch;

public class DispatchQueue {
    public synchronized void post(Runnable work) {
        work.run();
    }
}
