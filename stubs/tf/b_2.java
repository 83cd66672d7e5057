// Stand-in for kotlinx's producer job (cancelled when its consumer goes away) under its shortened name.
package tf;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

public class b_2 {
    private final Job job;

    public b_2(Job job) {
        this.job = job;
    }

    /** Cancels the job; a null cause means a plain cancellation. */
    public void f(Throwable cause) {
        CancellationException exception = cause instanceof CancellationException ? (CancellationException) cause : null;
        if (exception == null && cause != null) {
            exception = new CancellationException(cause.getMessage());
            exception.initCause(cause);
        }
        job.cancel(exception);
    }
}
