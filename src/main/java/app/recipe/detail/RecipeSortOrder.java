/*
 * Names two sort orders, None and SortRecipes; no behavior is attached here.
 */
package app.recipe.detail;

public enum RecipeSortOrder {

    None,
    SortRecipes

}
