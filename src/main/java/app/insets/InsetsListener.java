package app.insets;

import android.view.View;

import app.ui.ViewInsetsController;

/**
 * The block of an insets setup (m1_2.h) for one screen: the view it was made with keeps clear of
 * the system bars and the keyboard. Only kind 1 (the timer editor's root) is known.
 */
public final class InsetsListener implements ze.l_2 {
    public final View view;
    public final int kind;

    public InsetsListener(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public Object f(Object value) {
        ViewInsetsController.addView((ViewInsetsController) value, view);
        return kotlin.Unit.INSTANCE;
    }
}
