/*
 * A single shared ModelAdapter with no behavior of its own; CategorizedListItemSchema returns it
 * from getAdapter.
 */
package app.core;

import app.util2.ModelAdapter;

public final class ListItemIdIndex extends ModelAdapter {
    public static final ListItemIdIndex INSTANCE = new ListItemIdIndex();
}
