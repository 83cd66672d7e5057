/*
 * Holds one button: the four-argument constructor keeps totalButton, and the one-argument
 * constructor keeps the button it is given.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.RatingBar;

public final class RecipeTimesBinding {
  public final Button button;

  public RecipeTimesBinding(Button preparationButton, Button cookingButton, Button totalButton,
      RatingBar bar) {
    this.button = totalButton;
  }

  public RecipeTimesBinding(Button cookingTimeText) {
    super();
    this.button = cookingTimeText;
  }
}
