// Stand-in for the measurement library's sampling flags (shortened name; Firebase measurement is not served): each keeps its default.
package com.google.android.gms.internal.measurement;

public final class t7_2 {
    public static final k4_2 a = k4_2.of("t7_2.a", false);
    public static final k4_2 c = k4_2.of("t7_2.c", 0.0);
}
