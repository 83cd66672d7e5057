/*
 * A list row that bundles a recipe with three handlers for its photo, rating and source.
 * RecipePhotoSourceRatingViewHolder casts its bound item to this class and reads the recipe's
 * source, rating and photo from it. Its getPhotoFileName also takes the photo id from here.
 */
package app.recipe.detail;

import app.core.Recipe;

import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

import app.mealplan.ActionFunction2;

import app.recipe.ui.RecipeActionContinuation;

import checks.Preconditions;

import functions.Callback;
import app.inject.Supplier;

public final class FullRecipePhotoSourceRatingRow implements ListItem {

    public final Recipe recipe;

    /**
     * The constructor takes narrower types and stores them under the wider Callback and Supplier
     * types: an ActionFunction2 for the photo and a RecipeActionContinuation each for rating and
     * source.
     */
    public final Callback photoData;
    public final Supplier ratingData;
    public final Supplier sourceData;

    public FullRecipePhotoSourceRatingRow(
            Recipe recipe, 
            ActionFunction2 photoData,
            RecipeActionContinuation ratingData,
            RecipeActionContinuation sourceData) 
    {
        this.recipe = recipe;
        this.photoData = photoData;
        this.ratingData = ratingData;
        this.sourceData = sourceData;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    @Override
    public boolean isContentEqual(ListItem item) {
        boolean result = false;
        if (item instanceof FullRecipePhotoSourceRatingRow) {
            FullRecipePhotoSourceRatingRow row = (FullRecipePhotoSourceRatingRow) item;
            // The recipe is compared with false as its second argument, then each handler through
            // Preconditions.areEqual. The ListItem default decides only when all of these match.
            if (this.recipe.isContentEqual(row.recipe, false)
                    && Preconditions.areEqual(this.photoData, row.photoData)
                    && Preconditions.areEqual(this.ratingData, row.ratingData)
                    && Preconditions.areEqual(this.sourceData, row.sourceData))
            {
                result = ListItem.super.isContentEqual(item);
            }
        }
        return result;
    }

    @Override
    public String getIdentifier() {
        return "FullRecipePhotoSourceRatingRow";
    }

    public static final int VIEW_TYPE = RowTypeRegistry.nextViewType++;
}
