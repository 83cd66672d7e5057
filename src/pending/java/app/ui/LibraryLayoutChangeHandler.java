package app.ui;

import android.graphics.Rect;
import android.view.View;

/**
 * The library kind that came merged into LayoutChangeHandler: Material's badge keeping its bounds
 * on the anchor view it decorates (kind 5). Only Material creates it. Kept out of the build.
 */
public final class LibraryLayoutChangeHandler implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public LibraryLayoutChangeHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        v7.a_2 overlayDrawable;
        switch (this.kind) {
            case 5:
                n8.c_2 animationTarget = (y7.a_2) this.target;
                View view = animationTarget.y0;
                // Visibility 0 is View.VISIBLE. The bounds are refreshed only for a visible view
                // whose Q0 is set.
                if (view.getVisibility() == 0 && (overlayDrawable = animationTarget.Q0) != null) {
                    Rect rect = new Rect();
                    view.getDrawingRect(rect);
                    overlayDrawable.setBounds(rect);
                    overlayDrawable.j(view, null);
                    return;
                }
                return;
        }
    }
}
