// Stand-in for the measurement library's client flags (shortened name; Firebase measurement is not served): each keeps its default.
package com.google.android.gms.internal.measurement;

public final class f7_2 {
    public static final k4_2 b = k4_2.of("f7_2.b", false);
}
