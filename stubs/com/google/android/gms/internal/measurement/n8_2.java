// Stand-in for the measurement library's upload flags (shortened name; Firebase measurement is not served): each keeps its default.
package com.google.android.gms.internal.measurement;

public final class n8_2 {
    public static final k4_2 a = k4_2.of("n8_2.a", false);
}
