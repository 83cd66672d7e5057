package qc;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.selectionbinding.SelectableRowBackgroundBinding;

import wrappers.ViewWrapper;

/** Views of view_full_recipe_ingredient_row, as FullRecipeIngredientViewHolder finds them. */
public final class IngredientRowBindings {
  public final View checkbox;
  public final ImageView checkmarkImage;
  public final TextView ingredientText;
  /** The row's selectable background, shown while the recipe's ingredients are being picked. */
  public final SelectableRowBackgroundBinding selectableBackground;

  public IngredientRowBindings(View checkbox, ImageView checkmarkImage, TextView ingredientText,
      ViewWrapper selectableBackground) {
    this.checkbox = checkbox;
    this.checkmarkImage = checkmarkImage;
    this.ingredientText = ingredientText;
    this.selectableBackground = new SelectableRowBackgroundBinding((View) selectableBackground.value);
  }
}
