package app.recipe.detail;

import java.util.Collections;
import java.util.Set;

import app.recipe.ui.RecipeSearchAdapter;

/**
 * The recipe search results when recipes are being picked (meal plan, collections): a result is
 * shown checked when its id is among the picked recipe ids.
 */
public final class RecipeSearchSection extends RecipeSearchAdapter {
    public Set selectedRecipeIds = Collections.emptySet();

    @Override
    public boolean isRecipeSelected(String recipeIdentifier) {
        return this.selectedRecipeIds.contains(recipeIdentifier);
    }

    /** Rebuilds the rows, as after a change of the picked recipes. */
    public final void reloadData(boolean animated) {
        updateItems(animated);
    }
}
