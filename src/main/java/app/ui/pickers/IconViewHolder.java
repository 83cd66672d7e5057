/*
 * Holds one inflated icon cell view for IconAdapter, adding nothing to ViewHolder.
 */
package app.ui.pickers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class IconViewHolder extends ViewHolder {
    public IconViewHolder(View view) {
        super(view);
    }
}
