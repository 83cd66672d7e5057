// Stand-in for the Play billing library's log event (shortened name; Play billing is not served).
package com.google.android.gms.internal.play_billing;

public class m3_2 {
}
