/*
 * Forwards a chosen recipe-collection sort order to BaseRecipeCollectionsFragment.applySortOrder,
 * casting the inherited X to that fragment type. The constructor only passes its binding details
 * to the superclass.
 */
package app.recipe.ui;

import pcov.proto.Model;

public final class RecipeCollectionSortListener extends af.j_2 implements ze.l_2 {
    public RecipeCollectionSortListener(int arity, Object receiver, Class owner, String name, String signature, int flags, int extra) {
        super(arity, receiver, owner, name, signature, flags, extra);
    }

    @Override
    public final Object f(Object obj) {
        Model.PBRecipeCollectionSettings.SortOrder sortOrder = (Model.PBRecipeCollectionSettings.SortOrder) obj;
        // A null sort order throws here, before it is applied.
        sortOrder.getClass();
        BaseRecipeCollectionsFragment.applySortOrder((BaseRecipeCollectionsFragment) this.X, sortOrder);
        return me.l_2.a;
    }
}
