/*
 * Holds the title and icon views of one row, filled in by callers.
 */
package app.core;

import android.widget.ImageView;
import android.widget.TextView;

public final class RowViewHolder2 {
   public TextView title;
   public ImageView icon;
}
