/*
 * Makes a view's bottom margin at least as large as the bottom inset, then passes the same insets
 * and fraction on to an optional next action. The margin is the larger of a shared minimum and the
 * inset.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

public final class BottomMarginUpdater implements functions.ActionFunction {
    public final android.view.View view;
    public final runtime.IntHolder margins;
    public final functions.ActionFunction next;

    public BottomMarginUpdater(android.view.View view, runtime.IntHolder margins, functions.ActionFunction next) {
        this.view = view;
        this.margins = margins;
        this.next = next;
    }

    /**
     * Expects Insets first and a Float second, and the getClass calls fail fast on null. Example:
     * a minimum of 16 and an inset of 48 give a margin of 48, while an inset of 0 gives 16.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.core.graphics.Insets info = (androidx.core.graphics.Insets) obj;
        Float yPercent = (Float) obj2;
        yPercent.getClass();
        info.getClass();
        android.view.View view = this.view;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        } else {
            marginLayoutParams = null;
        }
        // Views whose layout parameters have no margins are left unchanged, and the next action is
        // skipped for them.
        if (marginLayoutParams != null) {
            int minMargin = margins.value;
            int insetBottom = info.bottom;
            int bottomMargin = Math.max(minMargin, insetBottom);
            if (marginLayoutParams.bottomMargin != bottomMargin) {
                marginLayoutParams.bottomMargin = bottomMargin;
                view.requestLayout();
            }
            functions.ActionFunction action = next;
            if (action != null) {
                action.invoke(info, yPercent);
            }
        }
        return app.recipe.ui.UnitValue.INSTANCE;
    }
}
