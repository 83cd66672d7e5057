/*
 * Bound-method callback that takes an ingredient and has the bound EditIngredientsFragment delete
 * it, passing the ingredient's identifier through d7.gh_2.a to deleteIngredients.
 */
package app.recipe.ui;

import pcov.proto.Model;

public final class AddIngredientHandler extends af.j_2 implements ze.l_2 {
    public AddIngredientHandler(int n, Object boundTo, Class owner, String name, String sig, int flags, int extra) {
        super(n, boundTo, owner, name, sig, flags, extra);
    }

    @Override
    public final Object f(Object obj) {
        Model.PBIngredient ingredient = (Model.PBIngredient) obj;
        ingredient.getClass();
        EditIngredientsFragment self = (EditIngredientsFragment) this.X;
        self.getClass();
        self.deleteIngredients(d7.gh_2.a(ingredient.getIdentifier()));
        return me.l_2.a;
    }
}
