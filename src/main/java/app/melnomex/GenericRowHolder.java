/*
 * Row holder with two modes set by the constructor. Wrapping an existing view gives mode 0, whose
 * bind always throws after the base bind. Inflating a layout gives mode 1, a selectable row that
 * binds only through the base holder.
 */
package app.melnomex;

import android.view.View;
import android.view.ViewGroup;

import app.recycler.ListItem;
import app.util2.ViewInflater;

public final class GenericRowHolder extends BaseRowViewHolder {
    public final int viewType;

    public GenericRowHolder(View view) {
        super(view, 0);
        this.viewType = 0;
    }

    public GenericRowHolder(ViewGroup viewGroup, int layoutResId) {
        super(ViewInflater.inflate(viewGroup, layoutResId, false), 0);
        this.viewType = 1;
        selectable = true;
    }

    @Override
    public void bind(ListItem listItem) {
        switch (this.viewType) {
            case 0:
                super.bind(listItem);
                // No item type can be bound to this row
                throw new ClassCastException();
            default:
                super.bind(listItem);
                break;
        }
    }
}
