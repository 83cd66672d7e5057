/*
 * Binds a bare View whose height comes from each bound item, so one holder class can serve spacers
 * of any height.
 */
package app.melnomex;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.ListItem;

/**
 * Empty spacer row: an IndexedItem's index is the row's height in pixels.
 */
public final class IndexedRowViewHolder extends BaseRowViewHolder {
    public IndexedRowViewHolder(ViewGroup parent) {
        // Starts at zero height; bind sets the real one.
        super(new View(parent.getContext()), 0);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 0));
    }

    @Override
    public void bind(ListItem listItem) {
        super.bind(listItem);
        int height = ((IndexedItem) listItem).index;
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        // Layout params are reassigned only on a real change, so rebinding an equal height skips a
        // layout request.
        if (params.height != height) {
            params.height = height;
            itemView.setLayoutParams(params);
        }
    }
}
