/*
 * Pads a ConstraintLayout away from the display's rounded bottom corners, recomputing the padding
 * from the root window insets on each layout pass before the superclass positions children.
 */
package com.lorribex.anylist.ui;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.RoundedCorner;
import android.view.WindowInsets;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class BottomCornerInsetsLayout extends ConstraintLayout {
    public BottomCornerInsetsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Left padding is half the bottom-left radius, right padding half the bottom-right radius, and
     * bottom padding half the larger of the two; a missing corner counts as zero and top stays
     * zero. Example: radii 60 and 40 give padding 30 left, 20 right, 30 bottom.
     */
    private final void applyRoundedCornerPadding(WindowInsets windowInsets) {
        int bottomLeftRadius;
        int bottomRightRadius;
        int leftRadius;
        // 3 = bottom-left corner, 2 = bottom-right corner
        RoundedCorner roundedCorner = windowInsets.getRoundedCorner(3);
        RoundedCorner roundedCorner2 = windowInsets.getRoundedCorner(2);
        if (roundedCorner != null) {
            bottomLeftRadius = roundedCorner.getRadius();
        } else {
            bottomLeftRadius = 0;
        }
        if (roundedCorner2 != null) {
            bottomRightRadius = roundedCorner2.getRadius();
        } else {
            bottomRightRadius = 0;
        }
        int max = Math.max(bottomLeftRadius, bottomRightRadius);
        if (roundedCorner != null) {
            leftRadius = roundedCorner.getRadius();
        } else {
            leftRadius = 0;
        }
        int leftPadding = leftRadius / 2;
        setPadding(leftPadding, 0, bottomRightRadius / 2, max / 2);
    }

    @Override // androidx.constraintlayout.widget.ConstraintLayout
    protected void onLayout(boolean z, int i, int i2, int i3, int i4) {
        WindowInsets rootWindowInsets = getRootWindowInsets();
        // getRoundedCorner exists only from API 31, and the root insets are null while the view is
        // not attached to a window, so padding is left unchanged in either case.
        if (Build.VERSION.SDK_INT >= 31 && rootWindowInsets != null) {
            applyRoundedCornerPadding(rootWindowInsets);
        }
        super.onLayout(z, i, i2, i3, i4);
    }
}
