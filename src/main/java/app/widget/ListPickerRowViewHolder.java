/*
 * Binds a ListPickerRowItem into the base row: content is indented by 40dp, the row gets a minimum
 * height of 48dp, and the row's icon resource, tinted with its colour, is placed at the start of
 * the subtitle.
 */
package app.widget;

import android.view.ViewGroup;
import android.widget.TextView;

import app.melnomex.BasicRow;
import app.recycler.ListItem;
import app.search.DensityUtils;
import app.search.ListIconDrawables;
import views.ViewTints;

public final class ListPickerRowViewHolder extends BasicRow {
   @Override
   public final void bind(ListItem item) {
      super.bind(item);
      // Any other item type fails this cast, so only ListPickerRowItem rows may be bound here.
      ListPickerRowItem row = (ListPickerRowItem) item;
      ViewGroup.LayoutParams layoutParams = this.contentContainer.getLayoutParams();
      ((ViewGroup.MarginLayoutParams) layoutParams).setMarginStart(DensityUtils.dpToPx(40));
      int minHeight = DensityUtils.dpToPx(48);
      this.rootLayout.setMinHeight(minHeight);
      int iconResource = row.iconResource;
      TextView view = this.subtitleView;
      // Zero means no icon. The drawables are cleared because a view bound earlier may still carry
      // another row's icon.
      if (iconResource == 0) {
         view.setCompoundDrawablesRelative(null, null, null, null);
         return;
      }

      view.setCompoundDrawablesRelativeWithIntrinsicBounds(ListIconDrawables.listIconDrawable(iconResource), null, null, null);
      ViewTints.applyTint(view, row.tintColor);
   }

   public ListPickerRowViewHolder(ViewGroup parent) {
      super(parent);
   }
}
