/*
 * Holds the fixed data of one item row in a recycler list (identifier, title, detail and a state
 * value) and reports its view type and content equality to the list code.
 */
package app.list.rows;

import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

public final class ItemRow implements ListItem {

    /**
     * Taken from the shared RowTypeRegistry counter, which is incremented when this class
     * initializes, so the number depends on initialization order.
     */
    public static final int VIEW_TYPE = RowTypeRegistry.nextViewType++;
    public final String identifier;
    public final String title;
    public final String detail;
    public final ze.a_2 state;

    public ItemRow(String identifier, String title, String detail, ze.a_2 state) {
        this.identifier = identifier;
        this.title = title;
        this.detail = detail;
        this.state = state;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    @Override
    public boolean isContentEqual(ListItem listItem) {
        // Any other ListItem type gives false; for an ItemRow, title and detail must be equal,
        // af.k_2.a must hold for the two states, and the ListItem default must also agree.
        if (listItem instanceof ItemRow) {
            ItemRow other = (ItemRow) listItem;
            return this.title.equals(other.title) && this.detail.equals(other.detail) && af.k_2.a(
                    this.state, other.state
            ) && ListItem.super.isContentEqual(listItem);
        }
        return false;
    }

    @Override
    public String getIdentifier() {
        return this.identifier;
    }
}
