package app.util2;

import app.search.ErrorReporter;

/**
 * The crash reporter's breadcrumb log and its non-fatal reports, as the timer editor names them;
 * they hand on to the app's log and ErrorReporter (the crash-reporting service is not served).
 */
public final class CrashLogger {
    private CrashLogger() {
    }

    public static void log(String message) {
        AppLog.log(message);
    }

    public static void recordException(Throwable exception) {
        ErrorReporter.report(exception, null, null);
    }
}
