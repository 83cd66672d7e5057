/*
 * Click handler for a row whose owner is a ListItemRowModel. Kind 0 passes the item's identifier
 * and the clicked view to the model's sortKey callback; any other kind passes only the identifier
 * to its sectionHeader callback.
 */
package app.list.rows;

import android.view.View;

import app.core.ListItem;

public final class RowClickListener3 implements View.OnClickListener {
    public final ListItem item;
    public final app.recycler.ListItem owner;
    public final int kind;

    public RowClickListener3(app.recycler.ListItem owner, ListItem item, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind != 0) {
            ((ListItemRowModel) this.owner)
                    .sectionHeader
                    .invoke(this.item.getIdentifier());
            return;
        }
        ListItemRowModel model = (ListItemRowModel) owner;
        model.sortKey.invoke(item.getIdentifier(), view);
    }
}
