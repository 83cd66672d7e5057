/*
 * Plain holder that only wraps the inflated row view; binding reads itemView directly.
 */
package app.icons;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class IconSetViewHolder extends RecyclerView.ViewHolder {
    public IconSetViewHolder(View view) {
        super(view);
    }
}
