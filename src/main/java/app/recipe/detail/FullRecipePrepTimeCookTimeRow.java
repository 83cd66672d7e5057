/*
 * A list row holding a recipe and suppliers for its prep and cook times. The prep and cook time
 * branch of RecipeDetailViewHolder casts to this class, but it reads the times from the recipe
 * itself, not from the suppliers.
 */
package app.recipe.detail;

import app.core.Recipe;

import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

import app.inject.Supplier;

public final class FullRecipePrepTimeCookTimeRow implements ListItem {

    public final Recipe recipe;

    public final Supplier prepData;
    public final Supplier cookData;

    public FullRecipePrepTimeCookTimeRow(
            Recipe recipe, 
            Supplier prepData,
            Supplier cookData) 
    {
        this.recipe = recipe;
        this.prepData = prepData;
        this.cookData = cookData;
    }

    @Override
    public String getIdentifier() {
        return "FullRecipePrepTimeCookTimeRow";
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    @Override
    public boolean isContentEqual(ListItem item) {
        boolean result = false;
        if (item instanceof FullRecipePrepTimeCookTimeRow) {
            FullRecipePrepTimeCookTimeRow row = (FullRecipePrepTimeCookTimeRow) item;
            // Both suppliers are compared by calling equals on this row's own fields, so they must
            // be non-null. A different item type gives false.
            if (this.recipe.isContentEqual(row.recipe, false)
                    && this.prepData.equals(row.prepData)
                    && this.cookData.equals(row.cookData))
            {
                result = ListItem.super.isContentEqual(item);
            }
        }
        return result;
    }

    public static final int VIEW_TYPE = RowTypeRegistry.nextViewType++;
}
