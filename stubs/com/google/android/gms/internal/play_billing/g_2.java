// Stand-in for the Play billing library's billing-override service interface (shortened name; Play billing is not served).
package com.google.android.gms.internal.play_billing;

public interface g_2 {
}
