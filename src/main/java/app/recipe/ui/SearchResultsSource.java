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
}
