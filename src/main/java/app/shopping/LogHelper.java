/*
 * Logs through android.util.Log, and each method first asks isLoggable about its own level, so a
 * single threshold decides which calls write anything.
 */
package app.shopping;

import android.util.Log;

/**
 * Helper methods for logging.
 */
public abstract class LogHelper {
  public static void logDebug(String tag, String msg) {
    if (isLoggable(Log.DEBUG)) {
      Log.d(tag, msg);
    }
  }

  public static void logError(String tag, String msg) {
    if (isLoggable(Log.ERROR)) {
      Log.e(tag, msg);
    }
  }

  public static void logErrorWithCause(String tag, String msg, Throwable e) {
    if (isLoggable(Log.ERROR)) {
      Log.e(tag, msg, e);
    }
  }

  // Only warnings and errors are logged.
  public static boolean isLoggable(int level) {
    // Android levels rise from VERBOSE 2 through DEBUG 3 and INFO 4 to WARN 5 and ERROR 6, so
    // logVerbose and logDebug never write.
    return Log.WARN <= level;
  }

  public static void logVerbose(String tag, String msg) {
    if (isLoggable(Log.VERBOSE)) {
      Log.v(tag, msg);
    }
  }

  public static void logWarning(String tag, String msg) {
    if (isLoggable(Log.WARN)) {
      Log.w(tag, msg);
    }
  }
}
