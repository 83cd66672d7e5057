package app.list.rows;

import app.recycler.ListItem;

import functions.Callback;

/**
 * A row whose tap hands its item to a click handler (RowClickListener2 kind 4); the row kinds that
 * extend it give their view type and identifier.
 */
public abstract class FolderSortListener implements ListItem {
    public final Object item;
    public final Callback clickHandler;

    public FolderSortListener(Object item, Callback clickHandler) {
        this.item = item;
        this.clickHandler = clickHandler;
    }
}
