// Stand-in for the Play billing library's parcel helper (shortened name; Play billing is not served).
package com.google.android.gms.internal.play_billing;

public final class d_2 {
    /** The class loader token the helper keeps (unused here). */
    public static final int a = 0;

    private d_2() {
    }
}
