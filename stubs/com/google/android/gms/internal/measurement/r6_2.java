// Stand-in for the measurement library's legacy flags (shortened name; Firebase measurement is not served): each keeps its default.
package com.google.android.gms.internal.measurement;

public final class r6_2 {
    public static final k4_2 a = k4_2.of("r6_2.a", false);
}
