/*
 * Gives callers a row's ImageView without their needing to know the holder's class.
 */
package app.melnomex;

import android.widget.ImageView;

public interface ImageHolder {
    ImageView getImageView();
}
