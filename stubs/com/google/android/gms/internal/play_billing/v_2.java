// Stand-in for the Play billing library's regular immutable list (shortened name; Play billing is not served): m0 is the empty list.
package com.google.android.gms.internal.play_billing;

public final class v_2 {
    /** The empty list. */
    public static final r_2 m0 = r_2.X;

    private v_2() {
    }
}
