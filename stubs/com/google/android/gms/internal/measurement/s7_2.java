// Stand-in for the measurement library's flag-set supplier (shortened name; Firebase measurement is not served): X gives the flag set.
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

public final class s7_2 {
    public static final Supplier<Object> X = () -> t7_2.class;

    private s7_2() {
    }
}
