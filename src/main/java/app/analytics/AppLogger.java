package app.analytics;

import android.util.Log;

/** The grocery vendor API's log: requests that timed out and requests that found nothing. */
public final class AppLogger {
    private static final String TAG = "GroceryVendorApi";

    private AppLogger() {
    }

    /** A request to the vendor ended by its timeout in the given state. */
    public static void logVendorEvent(String vendor, String stateName) {
        Log.w(TAG, "Request to " + vendor + " timed out in state " + stateName);
    }

    public static void logMessage(String message) {
        Log.w(TAG, message);
    }
}
