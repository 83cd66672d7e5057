// Stands for androidx.core.graphics.Insets (shortened name): left a, top b, right c, bottom d.
package p1;

import androidx.core.graphics.Insets;

/**
 * Unlike androidx Insets, there is no toString here, so printing gives Object's default text.
 */
public final class c_2 {
    /** Insets.NONE */
    public static final c_2 e = new c_2(Insets.NONE);

    public final int a;
    public final int b;
    public final int c;
    public final int d;

    public c_2(Insets insets) {
        this.a = insets.left;
        this.b = insets.top;
        this.c = insets.right;
        this.d = insets.bottom;
    }

    public Insets toInsets() {
        return Insets.of(a, b, c, d);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof c_2)) {
            return false;
        }
        c_2 o = (c_2) other;
        return a == o.a && b == o.b && c == o.c && d == o.d;
    }

    @Override
    public int hashCode() {
        return ((a * 31 + b) * 31 + c) * 31 + d;
    }
}
