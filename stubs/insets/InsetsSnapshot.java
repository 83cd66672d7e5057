// Stands for androidx.core.view.WindowInsetsCompat (decompiled name insets.InsetsSnapshot): wraps the real window insets; impl answers by type mask.
package insets;

import androidx.core.view.WindowInsetsCompat;

import graphics.EdgeInsets;

public final class InsetsSnapshot {
    public static final InsetsSnapshot CONSUMED = new InsetsSnapshot(WindowInsetsCompat.CONSUMED);

    public final WindowInsetsCompat insets;
    public final Impl impl;

    public InsetsSnapshot(WindowInsetsCompat insets) {
        this.insets = insets;
        this.impl = new Impl(insets);
    }

    public EdgeInsets getInsets(int typeMask) {
        return impl.getInsets(typeMask);
    }

    public WindowInsetsCompat toWindowInsetsCompat() {
        return insets;
    }

    /** The insets' implementation, as the app reads it. */
    public static final class Impl {
        private final WindowInsetsCompat insets;

        Impl(WindowInsetsCompat insets) {
            this.insets = insets;
        }

        public EdgeInsets getInsets(int typeMask) {
            return EdgeInsets.from(insets.getInsets(typeMask));
        }

        public boolean isVisible(int typeMask) {
            return insets.isVisible(typeMask);
        }
    }
}
