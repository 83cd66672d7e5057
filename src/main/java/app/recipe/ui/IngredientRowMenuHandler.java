/*
 * Shows the row actions menu for an ingredient on the edit ingredients screen, anchored to the
 * view that was passed in. The menu is inflated from edit_ingredient_row_actions and then adjusted
 * to the row. For headings, the convert action is hidden and the edit action gets a heading title.
 * The delete title is chosen for a heading or an ingredient and coloured with
 * SearchUtils.applyDeleteColor. A DispatchAdapter that holds the fragment and the ingredient is
 * stored in Z before g0 is called.
 */
package app.recipe.ui;

import android.view.MenuItem;
import android.view.View;

import com.lorribex.anylist.R;

import pcov.proto.Model;

import app.search.SearchUtils;
import app.anylist.dispatch.DispatchAdapter;

public final class IngredientRowMenuHandler extends af.j_2 implements ze.p_2 {
    @Override
    public final Object i(Object p1, Object p2) {
        Model.PBIngredient ingredient = (Model.PBIngredient) p1;
        View anchorView = (View) p2;
        // The cast throws ClassCastException unless X is an EditIngredientsFragment.
        q2.a0_2 fragment = (EditIngredientsFragment) X;

        fb.p_2 popupMenu = new fb.p_2(fragment.U0(), anchorView);
        l.l_2 menu = (l.l_2) popupMenu.X;
        popupMenu.R(R.menu.edit_ingredient_row_actions);
        // Headings can't be converted and are edited as headings
        if (ingredient.getIsHeading()) {
            MenuItem convertItem = menu.findItem(R.id.convert_to_heading_action);
            // These two items are null-checked, so the menu resource may lack them without causing
            // a failure.
            if (convertItem != null) {
                convertItem.setVisible(false);
            }

            MenuItem editItem = menu.findItem(R.id.edit_ingredient_action);
            if (editItem != null) {
                editItem.setTitle(fragment.U0().getString(R.string.edit_heading_action_title));
            }
        }

        // delete_ingredient_action must exist in the menu resource, since its item is used without
        // a null check.
        MenuItem deleteItem = menu.findItem(R.id.delete_ingredient_action);
        // Unlike the two adjustments above, the delete title is set for every row: the heading
        // text for headings and the ingredient text otherwise.
        int titleId = ingredient.getIsHeading() ? R.string.delete_heading_action_title
                : R.string.delete_ingredient_action_title;
        String title = fragment.U0().getString(titleId);
        deleteItem.setTitle(SearchUtils.applyDeleteColor(title));
        popupMenu.Z = new DispatchAdapter(10, fragment, ingredient);
        popupMenu.g0();
        return me.l_2.a;
    }

    public IngredientRowMenuHandler(int arity, Object receiver, Class owner, String name, String signature,
            int flags, int extra) {
        super(arity, receiver, owner, name, signature, flags, extra);
    }
}
