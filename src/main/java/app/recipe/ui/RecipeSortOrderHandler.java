/*
 * Adapts a function reference into a callback that passes a recipe collection sort order to
 * RecipeCollectionFragment.applySortOrder on the bound receiver and returns Unit.
 */
package app.recipe.ui;

import runtime.AdaptedFunctionReference;
import kotlin.Unit;
import pcov.proto.Model;
import functions.Callback;

public final class RecipeSortOrderHandler extends AdaptedFunctionReference implements Callback {

    @Override
    public final Object invoke(Object obj) {
        Model.PBRecipeCollectionSettings.SortOrder sortorder = (Model.PBRecipeCollectionSettings.SortOrder) obj;
        // Throws at once if the sort order is null.
        sortorder.getClass();
        RecipeCollectionFragment.applySortOrder((RecipeCollectionFragment) receiver, sortorder);
        return Unit.INSTANCE;
    }

    public RecipeSortOrderHandler(int i, Object obj, Class class1, String s, String s1, int j, int k)
    {
        super(i, obj, class1, s, s1, j, k);
    }
}
