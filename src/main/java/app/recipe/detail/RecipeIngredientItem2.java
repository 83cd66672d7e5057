/*
 * Carries one ingredient of a recipe for the read-only detail row, together with its recipe, an
 * optional scale event, and the checked and selection-mode flags. The identifier combines a fixed
 * prefix, the event's identifier (or the recipe's when there is no event) and the ingredient's
 * identifier. isContentEqual compares the ingredient's identifier, name, quantity and note, both
 * flags, and the effective scale.
 */
package app.recipe.detail;

import checks.Preconditions;

import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

import pcov.proto.Model;

import app.core.CalendarEvent;
import app.core.Recipe;

import support.DeliveryStateMapper;

public final class RecipeIngredientItem2 implements ListItem {
    public final String identifier;
    public final boolean checked;
    public final boolean selectionMode;
    public final Model.PBIngredient ingredient;
    public final Recipe recipe;
    public final CalendarEvent scaleFactor;
    public static final int VIEW_TYPE = RowTypeRegistry.nextViewType++;
    public final int viewType;

    public RecipeIngredientItem2(Model.PBIngredient ingredient, Recipe recipe, CalendarEvent scaleFactor, boolean checked, boolean selectionMode) {
        ingredient.getClass();
        recipe.getClass();
        this.ingredient = ingredient;
        this.recipe = recipe;
        this.scaleFactor = scaleFactor;
        this.checked = checked;
        this.selectionMode = selectionMode;
        // When a scale event is present its identifier replaces the recipe's, so the same
        // ingredient under two different events gets two different identifiers.
        this.identifier = DeliveryStateMapper.buildKey("RecipeIngredient-", scaleFactor != null ? scaleFactor.getIdentifier() : recipe.getIdentifier(), "-", ingredient.getIdentifier());
        // Every instance reports the class-wide VIEW_TYPE, which the adapter maps to
        // FullRecipeIngredientViewHolder.
        this.viewType = VIEW_TYPE;
    }

    @Override
    public int getViewType() {
        return this.viewType;
    }

    @Override
    public boolean isContentEqual(ListItem other) {
        other.getClass();
        if (other instanceof RecipeIngredientItem2) {
            RecipeIngredientItem2 otherItem = (RecipeIngredientItem2) other;
            Model.PBIngredient otherIngredient = otherItem.ingredient;
            CalendarEvent scaleFactor = this.scaleFactor;
            // The effective scale falls back to the recipe's own scale, unlike
            // PhotoScaleServingsItem, which falls back to 1.0.
            double scale1 = scaleFactor != null ? scaleFactor.getRecipeScale() : this.recipe.getScaleFactor();
            CalendarEvent otherScaleFactor = otherItem.scaleFactor;
            double scale2 = otherScaleFactor != null ? otherScaleFactor.getRecipeScale() : otherItem.recipe.getScaleFactor();
            Model.PBIngredient ingredient = this.ingredient;
            // Ingredient fields other than these four are not compared, so a change elsewhere in
            // the ingredient is not treated as a content change.
            if (Preconditions.equal(ingredient.getIdentifier(), otherIngredient.getIdentifier()) && Preconditions.equal(ingredient.getName(), otherIngredient.getName()) && Preconditions.equal(ingredient.getQuantity(), otherIngredient.getQuantity()) && Preconditions.equal(ingredient.getNote(), otherIngredient.getNote()) && this.checked == otherItem.checked && this.selectionMode == otherItem.selectionMode && scale1 == scale2) {
                return ListItem.super.isContentEqual(other);
            }
        }

        return false;
    }

    @Override
    public String getIdentifier() {
        return this.identifier;
    }
}
