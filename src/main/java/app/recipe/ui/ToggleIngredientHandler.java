/*
 * Bound-method callback that takes an ingredient and opens the bound EditIngredientsFragment's
 * edit UI for it through showEditIngredientUI.
 */
package app.recipe.ui;

import pcov.proto.Model;

public final class ToggleIngredientHandler extends af.j_2 implements ze.l_2 {
    public ToggleIngredientHandler(int n, Object boundTo, Class owner, String name, String sig, int flags, int extra) {
        super(n, boundTo, owner, name, sig, flags, extra);
    }

    @Override
    public final Object f(Object obj) {
        Model.PBIngredient ingredient = (Model.PBIngredient) obj;
        ingredient.getClass();
        EditIngredientsFragment self = (EditIngredientsFragment) this.X;
        self.showEditIngredientUI(ingredient);
        return me.l_2.a;
    }
}
