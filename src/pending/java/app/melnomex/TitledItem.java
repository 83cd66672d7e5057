package app.melnomex;

import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;
import z3.a_2;

/**
 * Label row. It is never reported as content-equal, so it redraws on every diff.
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
            // The result of this comparison is unused.
            this.label.equals(((TitledItem) listItem).label);
        }
        // Always reported as changed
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
