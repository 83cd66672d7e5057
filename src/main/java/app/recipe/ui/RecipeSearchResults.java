package app.recipe.ui;

import java.util.List;

/**
 * What RecipeSearchLoader finds for one query: recipes matched by name, recipes matched by
 * ingredients, and collections matched by name.
 */
public final class RecipeSearchResults {
    public final String query;
    public final List recipeNameMatches;
    public final List ingredientMatches;
    public final List collectionMatches;

    public RecipeSearchResults(String query, List recipeNameMatches, List ingredientMatches, List collectionMatches) {
        this.query = query;
        this.recipeNameMatches = recipeNameMatches;
        this.ingredientMatches = ingredientMatches;
        this.collectionMatches = collectionMatches;
    }
}
