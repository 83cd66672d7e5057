package com.lorribex.anylist.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.LinearLayout;

/**
 * A bar at the bottom of a screen whose content stays clear of the navigation bar: the bottom
 * system-bar inset is added to its own bottom padding.
 */
public class InsetAwareBottomBarLayout extends LinearLayout {
    private final int basePaddingBottom;

    public InsetAwareBottomBarLayout(Context context) {
        this(context, null);
    }

    public InsetAwareBottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.basePaddingBottom = getPaddingBottom();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        requestApplyInsets();
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        int bottomInset = insets.getInsets(WindowInsets.Type.systemBars()).bottom;
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), basePaddingBottom + bottomInset);
        return super.onApplyWindowInsets(insets);
    }
}
