/*
 * Immutable list row model for one ingredient of a recipe in the detail list. It carries the
 * recipe, or a calendar event that supplies the scale, along with whether the ingredient is
 * checked and whether to show the separator. getIdentifier gives the list a key for each row, and
 * isContentEqual tests whether a row's displayed content changed.
 */
package app.recipe.detail;

import pcov.proto.Model;

import app.core.CalendarEvent;
import app.core.Recipe;

import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

import support.DeliveryStateMapper;

import checks.Preconditions;

public final class IngredientRowItem implements ListItem {

    /**
     * Taken from the shared registry counter when the class initializes, which also advances the
     * counter for the next row class.
     */
    public static final int viewType = RowTypeRegistry.nextViewType++;

    public final boolean checked;
    public final String identifier;
    public final Model.PBIngredient ingredient;
    public final int itemViewType;
    public final CalendarEvent recipeScale;
    public final Recipe scaledRecipe;
    public final boolean showNote;

    public IngredientRowItem(Model.PBIngredient ingredient, Recipe scaledRecipe,
                             CalendarEvent recipeScale, boolean checked, boolean showNote) {
        this.ingredient = ingredient;
        this.scaledRecipe = scaledRecipe;
        this.recipeScale = recipeScale;
        this.checked = checked;
        this.showNote = showNote;

        // An event's identifier wins over the recipe's when an event is given, so the same
        // ingredient shown for two events gets two identifiers. scaledRecipe must be non-null when
        // recipeScale is null.
        String identifierString = (recipeScale != null) ? recipeScale.getIdentifier() : scaledRecipe.getIdentifier();
        this.identifier = DeliveryStateMapper.concat("RecipeIngredient-", identifierString, "-", ingredient.getIdentifier());
        this.itemViewType = viewType;
    }

    // ContentComparable

    @Override
    public boolean isContentEqual(ListItem listItem) {
        if (listItem instanceof IngredientRowItem) {
            IngredientRowItem other = (IngredientRowItem) listItem;

            Model.PBIngredient otherIngredient = other.ingredient;
            CalendarEvent ourScale = recipeScale;

            // Grab the scale that we should use when checking the quantity of the ingredient
            double scale1 = (ourScale != null) ? ourScale.getRecipeScale() : scaledRecipe.getScaleFactor();
            CalendarEvent otherScale = other.recipeScale;
            double scale2 = (otherScale != null) ? otherScale.getRecipeScale() : other.scaledRecipe.getScaleFactor();

            if (Preconditions.areEqual(ingredient.getIdentifier(), otherIngredient.getIdentifier()) &&
                    Preconditions.areEqual(ingredient.getName(), otherIngredient.getName()) &&
                    Preconditions.areEqual(ingredient.getQuantity(), otherIngredient.getQuantity()) &&
                    Preconditions.areEqual(ingredient.getNote(), otherIngredient.getNote()) &&
                    checked == other.checked &&
                    scale1 == scale2) {
                return ListItem.super.isContentEqual(listItem);
            }
        }
        return false;
    }

    // Identifiable

    @Override
    public String getIdentifier() {
        return identifier;
    }

    // Type-specific

    @Override
    public int getViewType() {
        return itemViewType;
    }
}
