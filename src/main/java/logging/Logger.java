package logging;

import android.util.Log;

import java.util.Map;

/**
 * The fail-fast helpers under a second name (they hand on to {@link Logger2}), a report of a
 * failure the app goes on from, and {@link #instance}, which writes the app's state changes to
 * the log.
 */
public final class Logger {
    private static final String TAG = "AnyList";

    /** Writes lines such as "app entered background" to the log. */
    public static final Logger instance = new Logger();

    private Logger() {
    }

    public void log(String message) {
        Log.i(TAG, message);
    }

    public static void error(String message) {
        Logger2.error(message);
    }

    public static void logError(String message) {
        Logger2.error(message);
    }

    public static void reportError(String message) {
        Logger2.error(message);
    }

    /**
     * Logs the failure with where it happened and what the caller adds about it (either may be
     * null) and lets the app go on. defaults is the mask of the arguments that the caller left to
     * their defaults.
     */
    public static void reportError(String message, String context, Map<?, ?> metadata, int defaults) {
        StringBuilder line = new StringBuilder(message);
        if (context != null) {
            line.append(" (").append(context).append(')');
        }
        if (metadata != null && !metadata.isEmpty()) {
            line.append(' ').append(metadata);
        }
        Log.e(TAG, line.toString());
    }
}
