// Kotlin's RangesKt (kotlin.ranges: until, coerceAtMost) as the app's code names it.
package math;

import kotlin.ranges.RangesKt;

import ranges.NumberProgression;

public final class RangeUtils {
    private RangeUtils() {
    }

    /** The range from start up to, not including, end. */
    public static NumberProgression until(int start, int end) {
        return IntMath.until(start, end);
    }

    /** The value, or the maximum when it is larger. */
    public static int coerceAtMost(int value, int maximum) {
        return RangesKt.coerceAtMost(value, maximum);
    }
}
