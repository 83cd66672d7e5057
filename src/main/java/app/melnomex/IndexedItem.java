/*
 * List item that pairs an identifier with a position index. Rows built from it count as changed
 * when the index differs, on top of ListItem's own check.
 */
package app.melnomex;

import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

public final class IndexedItem implements ListItem {
    /**
     * Each class that reads RowTypeRegistry.nextViewType++ in its static init takes the next
     * number, so the value depends on the order in which the classes load.
     */
    public static final int typeId = RowTypeRegistry.nextViewType++;
    public final String identifier;
    public final int index;

    public IndexedItem(String identifier, int index) {
        this.identifier = identifier;
        this.index = index;
    }

    @Override
    public boolean isContentEqual(ListItem listItem) {
        IndexedItem indexedItem = listItem instanceof IndexedItem ? (IndexedItem) listItem : null;
        return indexedItem != null && this.index == indexedItem.index && ListItem.super.isContentEqual(listItem);
    }

    @Override
    public String getIdentifier() {
        return this.identifier;
    }

    @Override
    public int getViewType() {
        return typeId;
    }
}
