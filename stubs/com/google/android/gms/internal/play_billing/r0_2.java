// Stand-in for the Play billing library's lazily made class logger (shortened name; Play billing is not served).
package com.google.android.gms.internal.play_billing;

public final class r0_2 {
    public final String tag;

    public r0_2(int kind, Class<?> owner) {
        this.tag = owner.getSimpleName();
    }
}
