/*
 * Keeps only the background wrapper for a list row; both constructors take other views too but
 * store none of them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import wrappers.ViewWrapper;

public final class ListRowBinding {
  public final ViewWrapper backgroundBinding;

  public ListRowBinding(ImageView accessoryImage, ImageView iconImage, TextView titleText,
      TextView detailText, TextView noteText, View divider, ViewWrapper backgroundBinding) {
    this.backgroundBinding = backgroundBinding;
  }

  public ListRowBinding(View rootView, ImageView iconImage, TextView titleText,
      ViewWrapper backgroundBinding) {
    this.backgroundBinding = backgroundBinding;
  }
}
