package logging;

import android.util.Log;

/**
 * The app's fail-fast helpers. Apart from {@link #log}, every member throws: callers write
 * {@code return} after the call only because the compiler cannot see that it never comes back.
 * Callers pass the same messages to members of different names, so the names tell nothing apart.
 */
public final class Logger2 {
    private static final String TAG = "AnyList";

    private Logger2() {
    }

    /** Writes a diagnostic line to the log and returns. */
    public static void log(String message) {
        Log.i(TAG, message);
    }

    // Each member that takes a message reports a broken invariant or a call made in the wrong
    // state: IllegalStateException with that message.

    public static void error(String message) {
        throw new IllegalStateException(message);
    }

    public static void logError(String message) {
        error(message);
    }

    public static void fail(String message) {
        error(message);
    }

    public static void reportError(String message) {
        error(message);
    }

    public static void illegalState(String message) {
        error(message);
    }

    public static void logFailure(String message) {
        error(message);
    }

    public static void fatal(String message) {
        error(message);
    }

    public static void reportIllegalState(String message) {
        error(message);
    }

    public static void report(String message) {
        error(message);
    }

    public static void invalidState(String message) {
        error(message);
    }

    public static void warn(String message) {
        error(message);
    }

    public static void warning(String message) {
        warn(message);
    }

    public static void reject(String message) {
        warn(message);
    }

    public static void invalidArgument(String message) {
        warn(message);
    }

    // A bad value handed in by the caller, with no message: IllegalArgumentException.

    public static void invalidArgument() {
        throw new IllegalArgumentException();
    }

    public static void reportInvalidArgument() {
        invalidArgument();
    }

    public static void logInvalidLength() {
        throw new IllegalArgumentException("Invalid length");
    }

    /** An index outside the collection. */
    public static void reportIndexError(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    /** A state that the code holds to be impossible. */
    public static void assertionFailed(String message) {
        throw new AssertionError(message);
    }
}
