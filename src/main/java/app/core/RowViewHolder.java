/*
 * Holds one row's views as plain public fields: the root layout, three text views, an image and a
 * menu button.
 */
package app.core;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RowViewHolder {
   public ConstraintLayout rootLayout;
   public TextView titleView;
   public TextView subtitleView;
   public TextView detailView;
   public ImageView imageView;
   public ImageButton menuButton;
}
