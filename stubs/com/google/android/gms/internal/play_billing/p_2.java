// Stand-in for the Play billing library's immutable collection (shortened name; Play billing is not served).
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;

public abstract class p_2 extends AbstractList<Object> {
}
