/*
 * Click listener for a StarterListItemRow that calls one of the row's two handlers with the
 * record's id, picking the handler by the position value it was built with.
 */
package app.list.rows;

import android.view.View;

import functions.ActionFunction;
import functions.Callback;

import app.core.StarterListItemRecord;

import app.recycler.ListItem;

public final class RowClickListener implements View.OnClickListener {

    /**
     * Picks the handler: 0 calls the long-click handler with the id and the clicked view, and any
     * other value calls the item-click handler with only the id.
     */
    public final int position;
    /**
     * Cast to StarterListItemRow on each click, so any other row type throws ClassCastException. A
     * null handler makes the click do nothing.
     */
    public final ListItem rowData;
    public final StarterListItemRecord rowValueSource;

    public RowClickListener(ListItem rowData, StarterListItemRecord rowValueSource, int position) {
        this.position = position;
        this.rowData = rowData;
        this.rowValueSource = rowValueSource;
    }

    @Override
    public final void onClick(View it) {
        switch (this.position) {
            case 0: {
                ActionFunction longClickHandler = ((StarterListItemRow) this.rowData).longClickHandler;
                if (longClickHandler != null) {
                    String id = rowValueSource.getId();
                    longClickHandler.invoke(id, it);
                }
                return;
            }
            default: {
                Callback itemClickHandler = ((StarterListItemRow) this.rowData).itemClickHandler;
                if (itemClickHandler != null) {
                    itemClickHandler.invoke(rowValueSource.getId());
                }
                return;
            }
        }
    }
}
