/*
 * Empty abstract base type with no members or behavior of its own.
 */
package app.recipe.ui;

public abstract class RecipeEditorBase {



}
