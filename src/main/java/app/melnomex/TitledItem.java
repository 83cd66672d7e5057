/*
 * Row item with an identifier and a label, bound by TextButtonRowHolder rows whose viewType is not
 * 0, which read label. Content equality needs an equal label plus ListItem's own check, and calls
 * equals on this label, so it must be non-null.
 */
package app.melnomex;

import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;
import z3.a_2;

/**
 * Label row; it is redrawn when its label changes.
 */
public final class TitledItem implements ListItem, a_2 {
    public static final int typeId = RowTypeRegistry.nextViewType++;
    public final String identifier;
    public final String label;

    public TitledItem(String identifier, String label) {
        this.identifier = identifier;
        this.label = label;
    }

    @Override
    public boolean isContentEqual(ListItem listItem) {
        if (listItem instanceof TitledItem) {
            return this.label.equals(((TitledItem) listItem).label) && ListItem.super.isContentEqual(listItem);
        }
        return false;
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
