/*
 * Holds the views of one ingredient row on a recipe's detail screen: the in-list circle and icon,
 * the name, note and quantity texts, a separator, and the nested binding of the row's selectable
 * background. The constructor only stores what it is given and looks nothing up.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.selectionbinding.SelectableRowBackgroundBinding;

/** Views of view_recipe_detail_row_ingredient. */
public final class IngredientRowBinding {
  public final ImageView inListCircle;
  public final ImageView inListIcon;
  public final TextView nameText;
  public final TextView noteText;
  public final TextView quantityText;
  public final View separator;
  public final SelectableRowBackgroundBinding selectableRowBackground;

  public IngredientRowBinding(ImageView inListCircle, ImageView inListIcon, TextView nameText,
      TextView noteText, TextView quantityText, View separator,
      SelectableRowBackgroundBinding selectableRowBackground) {
    this.inListCircle = inListCircle;
    this.inListIcon = inListIcon;
    this.nameText = nameText;
    this.noteText = noteText;
    this.quantityText = quantityText;
    this.separator = separator;
    this.selectableRowBackground = selectableRowBackground;
  }
}
