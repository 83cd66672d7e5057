package app.ui;

import android.view.View;

/**
 * A one-argument callback chosen by kind: 5 is the category name editor's window-insets block,
 * which keeps its layout clear of the navigation bar and the keyboard; 10 hands the sign-in
 * request's outcome to the login state its screen observes.
 */
public final class ConstraintListener implements ze.l_2 {
    public final Object owner;
    public final int kind;

    public ConstraintListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object f(Object value) {
        switch (kind) {
            case 5:
                ViewInsetsController.addView((ViewInsetsController) value, (View) owner);
                break;
            default:
                ((LoginViewModel) owner).loginState.postValue(value);
                break;
        }
        return me.l_2.a;
    }
}
