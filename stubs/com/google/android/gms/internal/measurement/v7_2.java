// Stand-in for the measurement library's feature flags (shortened name; Firebase measurement is not served): each keeps its default.
package com.google.android.gms.internal.measurement;

public final class v7_2 {
    public static final k4_2 e = k4_2.of("v7_2.e", false);
    public static final k4_2 f = k4_2.of("v7_2.f", false);
    public static final k4_2 h = k4_2.of("v7_2.h", false);
}
