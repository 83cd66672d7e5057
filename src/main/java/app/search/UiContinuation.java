package app.search;

import android.view.View;
import android.view.ViewGroup;

import app.ui.ViewInsetsController;

/**
 * Keeps a floating button clear of the window's bottom inset. Kind 0 is the insets block: it
 * installs a kind-1 instance as the controller's edge listener; kind 1 sets the button's bottom
 * margin to the bottom inset plus its own margin.
 */
public final class UiContinuation implements ze.l_2 {
    public final View view;
    public final int margin;
    public final View parent;
    public final int kind;

    public UiContinuation(View view, int margin, View parent, int kind) {
        this.view = view;
        this.margin = margin;
        this.parent = parent;
        this.kind = kind;
    }

    @Override
    public final Object f(Object obj) {
        switch (kind) {
            case 0: {
                ViewInsetsController controller = (ViewInsetsController) obj;
                controller.edgeListener = new UiContinuation(view, margin, parent, 1);
                return me.l_2.a;
            }
            default: {
                p1.c_2 insets = (p1.c_2) obj;
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                int bottomMargin = insets.d + margin;
                // Set only on a change, so an insets pass does not relayout for nothing.
                if (params.bottomMargin != bottomMargin) {
                    params.bottomMargin = bottomMargin;
                    view.setLayoutParams(params);
                }
                return me.l_2.a;
            }
        }
    }
}
