package app.util2;

import android.util.Log;

/** Writes the app's diagnostic lines to the log; callers go on after each. */
public final class AppLog {
    private static final String TAG = "AnyList";

    private AppLog() {
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void logError(String message) {
        error(message);
    }
}
