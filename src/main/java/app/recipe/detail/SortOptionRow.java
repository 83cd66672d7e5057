/*
 * A list row for one sort choice, carrying the sort order, its direction and whether it is the
 * current choice. SortOptionRowViewHolder turns these into a label, an arrow and a checkmark.
 */
package app.recipe.detail;

import pcov.proto.Model.PBRecipeCollectionSettings.SortOrder;

import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

import app.melnomex.ListItemBase;

public final class SortOptionRow extends ListItemBase {

    /**
     * Supplied by the caller and returned unchanged as the row identifier.
     */
    public final String identifier;
    public final SortOrder sortOrder;
    public final boolean ascending;
    public final boolean selected;

    public SortOptionRow(String identifier, SortOrder sortOrder, boolean ascending, boolean selected) {
        this.identifier = identifier;
        this.sortOrder = sortOrder;
        this.ascending = ascending;
        this.selected = selected;
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    @Override
    public boolean isContentEqual(ListItem item) {
        boolean result = false;
        if (item instanceof SortOptionRow) {
            SortOptionRow row = (SortOptionRow) item;
            // Order, direction and selection are compared; the identifier is not part of content
            // equality.
            if (this.sortOrder == row.sortOrder
                    && this.ascending == row.ascending
                    && this.selected == row.selected)
            {
                result = super.isContentEqual(item);
            }
        }
        return result; 
    }

    public static final int VIEW_TYPE = RowTypeRegistry.nextViewType++;
}
