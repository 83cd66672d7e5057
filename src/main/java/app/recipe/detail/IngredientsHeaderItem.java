/*
 * Describes the ingredients header row shown while editing: the destination list title, the scale
 * factor, whether a top separator is shown, and two callbacks for changing the list and scaling.
 * VIEW_TYPE is drawn once, at class initialization, from a shared counter, so it differs from the
 * types of other item classes that draw from the same counter.
 */
package app.recipe.detail;

import app.recipe.ui.RecipeActionContinuation;

import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

import app.inject.Supplier;

public final class IngredientsHeaderItem implements ListItem {
    public final String title;
    public final double scaleFactor;
    public final boolean showSeparator;
    public final Supplier onChangeDestination;
    public final Supplier onScaleRecipe;
    public static final int VIEW_TYPE = RowTypeRegistry.nextViewType++;

    public IngredientsHeaderItem(String title, double scaleFactor, boolean showSeparator, RecipeActionContinuation onChangeDestination, RecipeActionContinuation onScaleRecipe) {
        this.title = title;
        this.scaleFactor = scaleFactor;
        this.showSeparator = showSeparator;
        this.onChangeDestination = onChangeDestination;
        this.onScaleRecipe = onScaleRecipe;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    @Override
    public boolean isContentEqual(ListItem other) {
        other.getClass();
        if (other instanceof IngredientsHeaderItem) {
            IngredientsHeaderItem otherItem = (IngredientsHeaderItem) other;
            String otherTitle = otherItem.title;
            // The two callbacks are not compared, so items that differ only in their listeners
            // count as having equal content.
            if (this.title.equals(otherTitle) && this.scaleFactor == otherItem.scaleFactor && this.showSeparator == otherItem.showSeparator) {
                return ListItem.super.isContentEqual(other);
            }
        }

        return false;
    }


    @Override
    public String getIdentifier() {
        // The identifier is a constant, so any two header items are treated as the same row when
        // lists are diffed.
        return "RecipeIngredientsHeader";
    }
}
