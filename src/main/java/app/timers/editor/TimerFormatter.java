package app.timers.editor;

import android.icu.util.Measure;
import android.icu.util.MeasureUnit;

import com.lorribex.anylist.AnyListApp;
import com.lorribex.anylist.R;

import java.util.ArrayList;
import java.util.List;

import app.search.ErrorReporter;

/**
 * The texts that the timer editor makes from a duration.
 */
public final class TimerFormatter {
    private TimerFormatter() {
    }

    /** How long a timer runs, for example "1 hr, 5 min, 30 sec"; zero parts are left out. */
    public static String formatDuration(int hours, int minutes, int seconds) {
        List<Measure> parts = new ArrayList<>();
        if (hours > 0) {
            parts.add(new Measure(hours, MeasureUnit.HOUR));
        }
        if (minutes > 0) {
            parts.add(new Measure(minutes, MeasureUnit.MINUTE));
        }
        if (seconds > 0 || parts.isEmpty()) {
            parts.add(new Measure(seconds, MeasureUnit.SECOND));
        }
        return ErrorReporter.measureFormat(false).formatMeasures(parts.toArray(new Measure[0]));
    }

    /** The name a new timer gets until the user types one: "5 min Timer". */
    public static String defaultTimerName(int hours, int minutes, int seconds) {
        return AnyListApp.instance.getString(R.string.timer_name_format, formatDuration(hours, minutes, seconds));
    }
}
