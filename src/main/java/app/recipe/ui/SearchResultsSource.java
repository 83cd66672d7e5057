package app.recipe.ui;

import java.util.Set;

/**
 * Search state and selections exposed by the search screen.
 */
public interface SearchResultsSource {
    Set getSelectedIngredientIds();

    Set getSelectedRecipeIds();

    boolean isSearchActive();

    boolean isSearchResultsVisible();

    void setSearchText(String text);

    /** The search screens hand a chosen recipe's id back through setSearchText. */
    default void onItemSelected(String recipeId) {
        setSearchText(recipeId);
    }

    /** Recipes already chosen are shown checked while the search is active. */
    default boolean getShowSelection() {
        return isSearchActive();
    }

    default boolean isCollectionHeaderShown() {
        return false;
    }
}
