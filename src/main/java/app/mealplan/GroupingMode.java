/*
 * Two ways of grouping items: by recipe or by category.
 */
package app.mealplan;

public enum GroupingMode {
    ByRecipe, ByCategory
}
