// Stand-in for Google datatransport's deferred send (sends an event once the guard runs it); not reached by the app's jobs.
package scheduling;

import com.bugsnag.android.h0_2;
import transport.TransportEvent;

public final class SendTask implements Runnable {
    private final h0_2 uploader;
    private final TransportEvent event;
    private final int attempt;

    public SendTask(h0_2 uploader, TransportEvent event, int attempt) {
        this.uploader = uploader;
        this.event = event;
        this.attempt = attempt;
    }

    @Override
    public void run() {
        uploader.c(event, attempt);
    }
}
