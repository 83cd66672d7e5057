/*
 * Describes one heading row in a recipe's ingredient list, giving the adapter its view type, an
 * identifier and a content comparison.
 */
package app.recipe.detail;

import pcov.proto.Model;

import app.core.CalendarEvent;
import app.core.Recipe;

import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

/**
 * Heading row in a recipe's ingredient list (an ingredient marked as a heading), with the top
 * margin that IngredientHeadingHolder applies.
 */
public final class IngredientHeadingItem implements ListItem {

    /**
     * Assigned once at class load from the registry's shared counter, so every heading row has the
     * same view type.
     */
    public static final int VIEW_TYPE = RowTypeRegistry.nextViewType++;

    public final Model.PBIngredient ingredient;
    public final Recipe recipe;
    public final CalendarEvent recipeScale;
    public final int topMargin;
    public final String identifier;

    public IngredientHeadingItem(Model.PBIngredient ingredient, Recipe recipe, CalendarEvent recipeScale, int topMargin) {
        this.ingredient = ingredient;
        this.recipe = recipe;
        this.recipeScale = recipeScale;
        this.topMargin = topMargin;
        String identifierString = (recipeScale != null) ? recipeScale.getIdentifier() : recipe.getIdentifier();
        this.identifier = "RecipeIngredientHeading-" + identifierString + "-" + ingredient.getIdentifier();
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    @Override
    public boolean isContentEqual(ListItem listItem) {
        if (!(listItem instanceof IngredientHeadingItem)) {
            return false;
        }
        IngredientHeadingItem other = (IngredientHeadingItem) listItem;
        // A changed name or top margin marks the row changed; anything else is left to the
        // interface's default check.
        return ingredient.getName().equals(other.ingredient.getName()) && topMargin == other.topMargin
                && ListItem.super.isContentEqual(listItem);
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }
}
