// Stands for androidx.core.view.WindowInsetsCompat (shortened name): wraps the real insets.
package x1;

import androidx.core.view.WindowInsetsCompat;

public final class p1_2 {
    /** The implementation part, which gives the insets of given types. */
    public final Impl a;

    public p1_2(WindowInsetsCompat insets) {
        this.a = new Impl(insets);
    }

    public WindowInsetsCompat toWindowInsetsCompat() {
        return a.insets;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof p1_2 && a.insets.equals(((p1_2) other).a.insets);
    }

    @Override
    public int hashCode() {
        return a.insets.hashCode();
    }

    public static final class Impl {
        final WindowInsetsCompat insets;

        Impl(WindowInsetsCompat insets) {
            this.insets = insets;
        }

        /** getInsets of the type mask. */
        public p1.c_2 f(int typeMask) {
            return new p1.c_2(insets.getInsets(typeMask));
        }
    }
}
