/*
 * Handles a recipe or event id picked in CookingStateDialogFragment's list. It first calls
 * c1(false, false) on the fragment, then forwards the id to that fragment's recipe or event
 * selection listener.
 */
package app.recipe.ui;

import app.mealplan.ActionFunction2;

public final class CloseSelectionListener implements ze.l_2 {
    /**
     * A kind of 0 routes the id to onSelectRecipeIDListener, and any other value routes it to
     * onSelectEventIDListener.
     */
    public final int kind;
    public final CookingStateDialogFragment owner;

    public CloseSelectionListener(CookingStateDialogFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object f(Object obj) {
        int action = this.kind;
        String id = (String) obj;
        switch (action) {
            case 0: {
                id.getClass();
                CookingStateDialogFragment fragment = this.owner;
                fragment.c1(false, false);
                ActionFunction2 listener = fragment.onSelectRecipeIDListener;
                // If the fragment's listener was never assigned, this branch ends in a throw
                // instead of silently ignoring the pick, so the listener has to be set before a
                // row can be chosen.
                if (listener != null) {
                    listener.f(id);
                } else {
                    af.k_2.f("onSelectRecipeIDListener");
                    throw null;
                }
                break;
            }
            default: {
                id.getClass();
                CookingStateDialogFragment fragment = this.owner;
                fragment.c1(false, false);
                ActionFunction2 listener = fragment.onSelectEventIDListener;
                if (listener != null) {
                    listener.f(id);
                } else {
                    af.k_2.f("onSelectEventIDListener");
                    throw null;
                }
                break;
            }
        }
        return me.l_2.a;
    }
}
