/*
 * Five recipe collection kinds, with ordinals 0 (AllRecipes) through 4 (Sponsored).
 */
package app.list.display;

public enum RecipeCollectionType {
    AllRecipes,
    User,
    NotInACollection,
    RecipeSource,
    Sponsored;
}
