/*
 * Pairs a window's four safe-area edges with a root rectangle. The constructor then derives, once,
 * whether each rectangle edge reaches the matching safe edge and by how much, as EdgeInsets.
 * Equality, hashing and toString use only the four safe edges and the rectangle, from which the
 * flags and insets follow.
 */
package app.ui;

import android.graphics.Rect;

import graphics.EdgeInsets;

import views.SignatureEncoder;

import support.DeliveryStateMapper;

public final class SafeAreaContext {
    public final int windowSafeStart;
    public final int windowSafeTop;
    public final int windowSafeEnd;
    public final int windowSafeBottom;
    public final Rect rootRect;
    public final boolean leftInside;
    public final boolean topInside;
    public final boolean rightInside;
    public final boolean bottomInside;
    public final EdgeInsets insets;

    public SafeAreaContext(int i, int i2, int i3, int i4, Rect rect) {
        this.windowSafeStart = i;
        this.windowSafeTop = i2;
        this.windowSafeEnd = i3;
        this.windowSafeBottom = i4;
        this.rootRect = rect;
        // A flag is true when the rectangle edge lies on or outside its safe edge. With safe start
        // 24, a left of 0 gives true and a left of 30 gives false.
        this.leftInside = rect.left <= i;
        this.topInside = rect.top <= i2;
        this.rightInside = rect.right >= i3;
        this.bottomInside = rect.bottom >= i4;
        // Must come after the four flag assignments, since computeInsets reads them.
        this.insets = computeInsets(rect);
    }

    public final EdgeInsets computeInsets(Rect rect) {
        // Each inset is the distance the edge extends past its safe edge, and zero when its flag
        // is false. Safe bottom 1900 with rect bottom 2000 gives 100; safe start 24 with left 0
        // gives 24.
        return EdgeInsets.create(leftInside ? Math.max(0, this.windowSafeStart - rect.left) : 0, topInside ? Math.max(0, this.windowSafeTop - rect.top) : 0, rightInside ? Math.max(0, rect.right - this.windowSafeEnd) : 0, bottomInside ? Math.max(0, rect.bottom - this.windowSafeBottom) : 0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SafeAreaContext)) {
            return false;
        }
        SafeAreaContext safeAreaContext = (SafeAreaContext) obj;
        return this.windowSafeStart == safeAreaContext.windowSafeStart && this.windowSafeTop == safeAreaContext.windowSafeTop && this.windowSafeEnd == safeAreaContext.windowSafeEnd && this.windowSafeBottom == safeAreaContext.windowSafeBottom && this.rootRect.equals(safeAreaContext.rootRect);
    }

    @Override
    public final int hashCode() {
        return this.rootRect.hashCode() + SignatureEncoder.combine(this.windowSafeBottom, SignatureEncoder.combine(this.windowSafeEnd, SignatureEncoder.combine(this.windowSafeTop, Integer.hashCode(this.windowSafeStart) * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        return DeliveryStateMapper.begin(this.windowSafeStart, this.windowSafeTop, "SafeAreaContext(windowSafeStart=", ", windowSafeTop=", ", windowSafeEnd=").append(this.windowSafeEnd)
                .append(", windowSafeBottom=").append(this.windowSafeBottom).append(", rootRect=").append(this.rootRect).append(")").toString();
    }
}
