package app.recipe.detail;

import app.recipe.ui.RecipeSearchAdapter;

import java.util.Set;

public final class RecipeSearchSection extends RecipeSearchAdapter {

    public Set filterIds;

    /**
     * filterIds must be set before this is called.
     */
    @Override
    public final boolean isRecipeSelected(String recipeID) {
        return filterIds.contains(recipeID);
    }
}
