package app.search;

import android.icu.text.MeasureFormat;
import android.icu.util.Measure;
import android.icu.util.MeasureUnit;
import android.text.format.DateUtils;
import android.util.Log;

import com.lorribex.anylist.AnyListApp;
import com.lorribex.anylist.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

/**
 * Reports a failure that the app recovers from, fails fast where the code holds a case to be
 * impossible, and formats the durations of recipes.
 *
 * <p>Callers reach each of these under several names; the first member of each group does the
 * work. The trailing int that some take is the mask of the arguments that the caller left to
 * their defaults; those arguments arrive as null, so it changes nothing.
 */
public final class ErrorReporter {
    private static final String TAG = "AnyList";

    private ErrorReporter() {
    }

    // ---- a failure that the app recovers from ---------------------------------------------

    /**
     * Writes the exception to the log with where it happened (may be null) and what the caller
     * adds about it (may be null), and lets the app go on.
     */
    public static void report(Throwable exception, String context, Map<?, ?> metadata, int defaults) {
        StringBuilder message = new StringBuilder("Handled exception");
        if (context != null) {
            message.append(" in ").append(context);
        }
        if (metadata != null && !metadata.isEmpty()) {
            message.append(' ').append(metadata);
        }
        Log.e(TAG, message.toString(), exception);
    }

    public static void report$default(Throwable exception, String context, Map<?, ?> metadata, int defaults) {
        report(exception, context, metadata, defaults);
    }

    public static void report(Throwable exception, String context, Map<?, ?> metadata) {
        report(exception, context, metadata, 0);
    }

    public static void recordExceptionWithDefaults(Throwable exception, String context, Map<?, ?> metadata, int defaults) {
        report(exception, context, metadata, defaults);
    }

    public static void recordException(Throwable exception, String context, Map<?, ?> metadata, int defaults) {
        report(exception, context, metadata, defaults);
    }

    public static void reportError(Throwable exception, String context, Map<?, ?> metadata, int defaults) {
        report(exception, context, metadata, defaults);
    }

    public static void reportException(Throwable exception, String context, Map<?, ?> metadata, int defaults) {
        report(exception, context, metadata, defaults);
    }

    /** Reports a failure known only by its message, as a RuntimeException that carries it. */
    public static void reportException(String message, String context, Map<?, ?> metadata, int defaults) {
        report(new RuntimeException(message), context, metadata, defaults);
    }

    public static void reportException$default(Throwable exception, String context, Map<?, ?> metadata, int defaults) {
        report(exception, context, metadata, defaults);
    }

    public static void reportWithDefaults(Throwable exception, String context, Map<?, ?> metadata, int defaults) {
        report(exception, context, metadata, defaults);
    }

    // ---- a case that cannot happen ---------------------------------------------------------

    /**
     * Throws: the value matched none of the cases that the code handles. Callers write
     * {@code return} after the call only because the compiler cannot see that it never comes
     * back.
     */
    public static void unreachable() {
        throw new NoWhenBranchMatchedException();
    }

    public static void report() {
        unreachable();
    }

    public static void fail() {
        unreachable();
    }

    public static void reportError() {
        unreachable();
    }

    public static void reportUnexpectedValue() {
        unreachable();
    }

    public static void reportUnexpectedState() {
        unreachable();
    }

    public static void reportUnhandledCase() {
        unreachable();
    }

    public static void unhandledCase() {
        unreachable();
    }

    public static void unexpectedBranch() {
        unreachable();
    }

    public static void noWhenBranchMatched() {
        unreachable();
    }

    public static void throwNoWhenBranchMatched() {
        unreachable();
    }

    /** Throws: a call made in the wrong state. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void report(String message) {
        fail(message);
    }

    /** Throws the message made of the three parts, for example a dialog fragment without a dialog. */
    public static void report(String prefix, Object subject, String suffix) {
        fail(prefix + subject + suffix);
    }

    public static void throwIllegalState(String message, Throwable cause) {
        throw new IllegalStateException(message, cause);
    }

    // ---- durations ------------------------------------------------------------------------

    /**
     * A recipe's prep or cook time given in seconds, in the user's language: "1 hr, 30 min", or
     * with narrow "1h 30m". Zero gives "0 min".
     */
    public static String formatDuration(int totalSeconds, boolean narrow) {
        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds % 3600) / 60;
        List<Measure> parts = new ArrayList<>();
        if (hours > 0) {
            parts.add(new Measure(hours, MeasureUnit.HOUR));
        }
        if (minutes > 0 || hours == 0) {
            parts.add(new Measure(minutes, MeasureUnit.MINUTE));
        }
        return measureFormat(narrow).formatMeasures(parts.toArray(new Measure[0]));
    }

    public static String formatMinutes(int totalSeconds, boolean narrow) {
        return formatDuration(totalSeconds, narrow);
    }

    public static MeasureFormat measureFormat(boolean narrow) {
        return MeasureFormat.getInstance(Locale.getDefault(),
                narrow ? MeasureFormat.FormatWidth.NARROW : MeasureFormat.FormatWidth.SHORT);
    }

    /** The time left on a running timer as a clock reads: "4:05" or "1:04:05". */
    public static String formatElapsed(long millis) {
        return DateUtils.formatElapsedTime(Math.max(0L, (millis + 999L) / 1000L));
    }

    public static String formatTime(long millis) {
        return formatElapsed(millis);
    }
}
