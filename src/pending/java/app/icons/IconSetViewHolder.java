package app.icons;

import android.view.View;

import recycler.RecyclerViewHolder;

public final class IconSetViewHolder extends RecyclerViewHolder {
    /**
     * Holds the row view only; every row type uses this one holder class.
     */
    public IconSetViewHolder(View view) {
        super(view);
    }
}
