/*
 * A list row carrying one recipe rating; all instances share one identifier and a view type taken
 * from RowTypeRegistry when the class loads.
 */
package app.ui.pickers;

import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

public final class RecipeRatingRow implements ListItem {
    public static final int viewType;
    public final int rating;

    public RecipeRatingRow(int n2) {
        this.rating = n2;
    }

    @Override
    public final int getViewType() {
        return viewType;
    }

    @Override
    public final boolean isContentEqual(ListItem listItem) {
        listItem.getClass();
        if (listItem instanceof RecipeRatingRow) {
            int n2 = ((RecipeRatingRow)listItem).rating;
            // Equal content needs the same class and rating, plus whatever ListItem's default
            // check requires.
            if (this.rating == n2) return ListItem.super.isContentEqual(listItem);
        }
        return false;
    }

    @Override public final String getIdentifier() {
        return "RecipeRatingRow";
    }

    static {
        // Post-increment claims the registry's current counter value and advances it, so the next
        // row class gets a distinct type.
        viewType = RowTypeRegistry.nextViewType++;
    }
}
