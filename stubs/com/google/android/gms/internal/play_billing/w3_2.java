// Stand-in for the Play billing library's billing-override listener (shortened name; Play billing is not served): a gets the override code.
package com.google.android.gms.internal.play_billing;

public interface w3_2 {
    void a(int overrideCode);
}
