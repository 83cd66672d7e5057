// Stand-in for Kotlin's RangesKt (kotlin.ranges) under its shortened name.
package d7;

import ff.c_2;

public class he {
    private he() {
    }

    /** The range from start up to, not including, end. */
    public static c_2 d(int start, int end) {
        return end <= Integer.MIN_VALUE ? c_2.Z : new c_2(start, end - 1, 1);
    }
}
