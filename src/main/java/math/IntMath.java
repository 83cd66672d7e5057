// Kotlin's RangesKt (kotlin.ranges: until, coerceAtMost, coerceIn) as the app's code names it.
package math;

import kotlin.ranges.RangesKt;

import ranges.NumberProgression;

/** Several members are the same function under the different names the decompiled callers use. */
public final class IntMath {
    private IntMath() {
    }

    /** The range from start up to, not including, end. */
    public static NumberProgression until(int start, int end) {
        return end <= Integer.MIN_VALUE ? new NumberProgression(1, 0, 1) : new NumberProgression(start, end - 1, 1);
    }

    public static NumberProgression range(int start, int end) {
        return until(start, end);
    }

    public static NumberProgression coerceAtMost(int start, int end) {
        return until(start, end);
    }

    public static NumberProgression clampIndex(int start, int end) {
        return until(start, end);
    }

    /** The value, or the maximum when it is larger. */
    public static int clamp(int value, int maximum) {
        return RangesKt.coerceAtMost(value, maximum);
    }

    /** The value, kept within the bounds. */
    public static long clamp(long value, long minimum, long maximum) {
        return RangesKt.coerceIn(value, minimum, maximum);
    }
}
