// Stand-in for Mixpanel's MPLog (shortened name; Mixpanel is not served): writes to the Android log.
package app.shopping;

import android.util.Log;

public final class dg_2 {
    private dg_2() {
    }

    /** w */
    public static void b(String tag, String message) {
        Log.w(tag, message);
    }

    /** e */
    public static void c(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
