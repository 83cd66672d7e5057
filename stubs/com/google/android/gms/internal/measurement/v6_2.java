// Stand-in for the measurement library's service flags (shortened name; Firebase measurement is not served): each keeps its default.
package com.google.android.gms.internal.measurement;

/**
 * Each flag always yields its fixed default through k4_2.b, unlike the library, where flags can be
 * overridden remotely.
 */
public final class v6_2 {
    public static final k4_2 S = k4_2.of("v6_2.S", 0L);
    public static final k4_2 U = k4_2.of("v6_2.U", 0L);
    public static final k4_2 V = k4_2.of("v6_2.V", 0L);
    public static final k4_2 X = k4_2.of("v6_2.X", 0L);
    public static final k4_2 b = k4_2.of("v6_2.b", 0L);
    public static final k4_2 e0 = k4_2.of("v6_2.e0", 0L);
    public static final k4_2 p0 = k4_2.of("v6_2.p0", 0L);
    public static final k4_2 r0 = k4_2.of("v6_2.r0", 0L);
    public static final k4_2 v0 = k4_2.of("v6_2.v0", 0L);
    public static final k4_2 n0 = k4_2.of("v6_2.n0", 0L);
    public static final k4_2 a0 = k4_2.of("v6_2.a0", "");
    public static final k4_2 u0 = k4_2.of("v6_2.u0", "");
    public static final k4_2 w0 = k4_2.of("v6_2.w0", "");
    public static final k4_2 c = k4_2.of("v6_2.c", false);
}
