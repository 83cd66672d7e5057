/*
 * Keeps a recipe together with three suppliers and defines when two such rows count as the same
 * content. The recipe content must match, the prep and cook suppliers must be equal and the rating
 * suppliers must match, and then ListItem's default check has the last word.
 */
package app.recipe.detail;

import app.core.Recipe;

import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

import app.recipe.ui.RecipeActionContinuation;

import checks.Preconditions;

import app.inject.Supplier;

/**
 * Row that shows the recipe's prep time, cook time, and rating.
 */
public final class FullRecipePrepTimeCookTimeRatingRow implements ListItem {

    public final Recipe recipe;

    public final Supplier prepData;
    public final Supplier cookData;
    public final Supplier ratingData;

    public FullRecipePrepTimeCookTimeRatingRow(
            Recipe recipe, 
            Supplier prepData,
            Supplier cookData,
            Supplier ratingData) 
    {
        this.recipe = recipe;
        this.prepData = prepData;
        this.cookData = cookData;
        this.ratingData = ratingData;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    @Override
    public boolean isContentEqual(ListItem item) {
        boolean result = false;
        if (item instanceof FullRecipePrepTimeCookTimeRatingRow) {
            FullRecipePrepTimeCookTimeRatingRow row = (FullRecipePrepTimeCookTimeRatingRow) item;
            // equals is called directly on prepData and cookData, so both must be non-null on this
            // row; ratingData goes through Preconditions.areEqual instead. Any other item type
            // gives false.
            if (this.recipe.isContentEqual(row.recipe, false)
                    && this.prepData.equals(row.prepData)
                    && this.cookData.equals(row.cookData)
                    && Preconditions.areEqual(this.ratingData, row.ratingData))
            {
                result = ListItem.super.isContentEqual(item);
            }
        }
        return result;
    }

    @Override
    public String getIdentifier() {
        return "FullRecipePrepTimeCookTimeRatingRow";
    }

    /**
     * Takes the registry counter's current value and advances it when the class is initialized, so
     * each row class drawing from that counter gets its own number.
     */
    public static final int VIEW_TYPE = RowTypeRegistry.nextViewType++;
}
