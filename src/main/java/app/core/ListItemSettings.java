/*
 * A ListItem built from a protobuf list item, which it passes unchanged to ListItem.
 */
package app.core;

import pcov.proto.Model;

public final class ListItemSettings extends ListItem {
    public ListItemSettings(Model.ListItem pBListItem) {
        super(pBListItem);
    }
}
