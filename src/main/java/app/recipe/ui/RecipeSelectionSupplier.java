/*
 * Supplies values or an action for CookingStateDialogFragment, chosen by kind. Kinds 0 and 1
 * return the selected recipe id or event id from the host's n0 bundle, or null when the bundle is
 * absent or the key is missing. Any other kind calls c1(false, false) on the dialog fragment, then
 * a() on its selectionHelper, and returns me.l_2.a.
 */
package app.recipe.ui;

import android.os.BaseBundle;

import app.mealplan.ActionDispatcher;

public final class RecipeSelectionSupplier implements ze.a_2 {
    public final int kind;
    public final CookingStateDialogFragment host;

    public RecipeSelectionSupplier(CookingStateDialogFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Object a() {
        String selectedId;

        switch (kind) {
            case 0: {
                BaseBundle args = host.n0;
                // A missing bundle and a missing key both yield null; kind 1 below follows the
                // same rule for the event id.
                selectedId = args != null ? args.getString("com.lorribex.anylist.selected_recipe_id") : null;

                return selectedId;
            }
            case 1: {
                BaseBundle args = host.n0;
                selectedId = args != null ? args.getString("com.lorribex.anylist.selected_event_id") : null;

                return selectedId;
            }
            default: {
                CookingStateDialogFragment fragment = host;

                // c1 is called before selectionHelper.a(), so the helper always runs after it.
                fragment.c1(false, false);

                ActionDispatcher listener = fragment.selectionHelper;
                // selectionHelper must be set on the fragment, since it is called without a null
                // check.
                listener.a();

                return me.l_2.a;
            }
        }
    }
}
