/*
 * Holds the data for the photo, scale and servings row: a required recipe, an optional
 * CalendarEvent carrying a scale, and three click callbacks. isContentEqual treats two items as
 * equal only when the recipes match in content, the effective scales are equal, and all three
 * callbacks are equal. The identifier is a constant, so diffing always pairs one such row with
 * another.
 */
package app.recipe.detail;

import checks.Preconditions;

import app.mealplan.ActionFunction2;

import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

import app.core.CalendarEvent;
import app.core.Recipe;

import functions.Callback;
import app.inject.Supplier;

public final class PhotoScaleServingsItem implements ListItem {
    public final Recipe recipe;
    public final CalendarEvent scaleFactor;
    public final Supplier onPhotoClick;
    public final Supplier onScaleClick;
    public final Callback onServingsClick;
    public static final int VIEW_TYPE = RowTypeRegistry.nextViewType++;

    public PhotoScaleServingsItem(Recipe recipe, CalendarEvent scaleFactor, Supplier onPhotoClick, Supplier onScaleClick, ActionFunction2 onServingsClick) {
        // getClass() throws a NullPointerException for a null recipe. None of the other arguments
        // is checked.
        recipe.getClass();
        this.recipe = recipe;
        this.scaleFactor = scaleFactor;
        this.onPhotoClick = onPhotoClick;
        this.onScaleClick = onScaleClick;
        this.onServingsClick = onServingsClick;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    @Override
    public boolean isContentEqual(ListItem other) {
        other.getClass();
        if (other instanceof PhotoScaleServingsItem) {
            PhotoScaleServingsItem otherItem = (PhotoScaleServingsItem) other;
            Recipe otherRecipe = otherItem.recipe;
            CalendarEvent otherScaleFactor = otherItem.scaleFactor;
            if (this.recipe.isContentEqual(otherRecipe, false)) {
                CalendarEvent scaleFactor = this.scaleFactor;
                // A missing event counts as scale 1.0 rather than the recipe's own scale, so an
                // item without an event and one whose event has scale 1.0 compare equal here.
                double scale1 = scaleFactor != null ? scaleFactor.getRecipeScale() : 1.0;
                double scale2 = otherScaleFactor != null ? otherScaleFactor.getRecipeScale() : 1.0;
                // Boxed Double.equals treats NaN as equal to NaN but 0.0 as different from -0.0,
                // unlike a primitive == comparison.
                if (Double.valueOf(scale1).equals(scale2) && this.onPhotoClick.equals(otherItem.onPhotoClick) && this.onScaleClick.equals(otherItem.onScaleClick) && Preconditions.equal(this.onServingsClick, otherItem.onServingsClick)) {
                    return ListItem.super.isContentEqual(other);
                }
            }
        }

        return false;
    }


    @Override
    public String getIdentifier() {
        return "FullRecipePhotoScaleServingsRow";
    }

}
