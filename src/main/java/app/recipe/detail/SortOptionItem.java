/*
 * List row model for one sort order choice, cast and shown by RecipeOptionHolder's sort layout. It
 * carries a title, the order, and whether it is the current choice.
 */
package app.recipe.detail;

import app.melnomex.ListItemBase;
import app.list.display.MealPlanEventSortOrder;

import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

public final class SortOptionItem extends ListItemBase {
    public static final int viewType = RowTypeRegistry.nextViewType++;

    public final boolean selected;
    public final MealPlanEventSortOrder sortOrder;
    public final String title;

    public SortOptionItem(String title, MealPlanEventSortOrder sortOrder,
            boolean selected) {
        this.title = title;
        this.sortOrder = sortOrder;
        this.selected = selected;
    }

    @Override
    public boolean isContentEqual(ListItem other) {
        if (other instanceof SortOptionItem) {
            SortOptionItem sortOption = (SortOptionItem) other;

            // A change in order or selection marks the row as changed. The title is not compared
            // here, since it serves as the identifier.
            if (this.sortOrder == sortOption.sortOrder && this.selected == sortOption.selected) {
                return super.isContentEqual(other);
            }
        }
        return false;
    }

    @Override
    public String getIdentifier() {
        return title;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

}
