/*
 * Pairs a list item with an identifier and two sort keys. All four are final fields set once in
 * the constructor.
 */
package app.core;

import app.util.SortKey;

public final class ListItemEntry2 {
    public final String identifier;

    public final ListItem item;

    public final SortKey primarySort;

    public final SortKey secondarySort;

    public ListItemEntry2(ListItem item, String identifier, SortKey primarySort, SortKey secondarySort) {
        this.item = item;
        this.identifier = identifier;
        this.primarySort = primarySort;
        this.secondarySort = secondarySort;
    }
}
