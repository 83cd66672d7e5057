package app.list.rows;

import functions.Callback;

/**
 * The tap target of a row that hands its item to a click handler (RowClickListener2 kind 4).
 */
public final class FolderSortListener {
    public final Object item;
    public final Callback clickHandler;

    public FolderSortListener(Object item, Callback clickHandler) {
        this.item = item;
        this.clickHandler = clickHandler;
    }
}
