/*
 * Describes one texture swatch row, identified by its name and compared by name, selected flag and
 * callback.
 */
package app.list.rows;

import functions.Callback;
import app.melnomex.ListItemBase;
import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

import kotlin.jvm.internal.Intrinsics;

public final class TextureSwatchRow extends ListItemBase {
   /**
    * Each row class takes the next value of a shared counter once, when the class initializes, so
    * all swatch rows share one view type.
    */
   public static final int viewType = RowTypeRegistry.nextViewType++;
   public final Callback callback;
   public final String identifier;
   public final boolean selected;
   public final String swatchName;
   public final int viewTypeId;

   public TextureSwatchRow(String swatchName, boolean selected, Callback callback) {
      super();
      swatchName.getClass();
      this.swatchName = swatchName;
      this.selected = selected;
      this.callback = callback;
      // A swatch named Linen gets TextureSwatchRow-Linen, so identifiers are unique only while
      // names are.
      this.identifier = "TextureSwatchRow-".concat(swatchName);
      this.viewTypeId = viewType;
   }

   @Override
   public final String getIdentifier() {
      return this.identifier;
   }

   @Override
   public final int getViewType() {
      return this.viewTypeId;
   }

   @Override
   public final boolean isContentEqual(ListItem other) {
      other.getClass();
      if (other instanceof TextureSwatchRow) {
         TextureSwatchRow row = (TextureSwatchRow)other;
         // Rows match only when name, selection and callback all match; the superclass check then
         // decides.
         if (Intrinsics.areEqual(this.swatchName, row.swatchName) && this.selected == row.selected && this.callback.equals(row.callback)) {
            return super.isContentEqual(other);
         }
      }

      return false;
   }
}
