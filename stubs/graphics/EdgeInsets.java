// Stands for androidx.core.graphics.Insets (decompiled name graphics.EdgeInsets): four edge sizes in pixels, made from the real Insets.
package graphics;

import androidx.core.graphics.Insets;

/**
 * Unlike Insets, this class defines no equals, so two instances with equal sizes compare equal
 * only when both are the shared NONE.
 */
public final class EdgeInsets {
    public static final EdgeInsets NONE = new EdgeInsets(0, 0, 0, 0);

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    private EdgeInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /** Insets.of */
    public static EdgeInsets create(int left, int top, int right, int bottom) {
        return left == 0 && top == 0 && right == 0 && bottom == 0 ? NONE : new EdgeInsets(left, top, right, bottom);
    }

    public static EdgeInsets from(Insets insets) {
        return create(insets.left, insets.top, insets.right, insets.bottom);
    }

    public Insets toInsets() {
        return Insets.of(left, top, right, bottom);
    }
}
