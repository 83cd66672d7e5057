package app.core;

import pcov.proto.Model;

/**
 * Record for an item on a starter list, backed by a ListItem proto.
 */
public final class StarterListItemRecord extends ListItem {
    public StarterListItemRecord(Model.ListItem listItem) {
        super(listItem);
    }

    public StarterListItemRecord(Model.ListItem item, int tag) {
        super(item);
    }
}
