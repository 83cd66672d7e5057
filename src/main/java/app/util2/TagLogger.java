/*
 * Writes debug and error messages to logcat under a tag made by prefixing "TRuntime." to the given
 * name, and only when that tag is loggable at the matching level.
 */
package app.util2;

import android.util.Log;

// Обёртка над android.util.Log, но только для уровней DEBUG и ERROR
public abstract class TagLogger {

    public static void debugLog(String info, String description, Object params) {
        String lInfo = "TRuntime.".concat(info);

        if (Log.isLoggable(lInfo, Log.DEBUG)) {
            // Formatting happens after the loggable check, so a disabled tag skips the
            // String.format call.
            String lBuild = String.format(description, params);
            Log.d(lInfo, lBuild);
        }
    }

    public static void errorLog(String info, String description, Exception params) {
        String lInfo = "TRuntime.".concat(info);

        if (Log.isLoggable(lInfo, Log.ERROR)) {
            Log.e(lInfo, description, params);
        }

    }

}
