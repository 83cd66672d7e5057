/*
 * Holds the views of one recipe grid item. The constructor sets them once into final public
 * fields: the action buttons, icon and image, name, rating bar with its wrapper, and the source,
 * sort-property and ingredients texts.
 */
package bindings;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

/** Views of view_recipe_collection_recipe_grid_item. */
public final class GridItemBinding {
  public final ImageButton actionsButton;
  public final ImageButton actionButton;
  public final ImageView recipeIcon;
  public final ImageView recipeImage;
  public final TextView recipeName;
  public final RatingBar ratingBar;
  public final FrameLayout ratingWrapper;
  public final TextView sourceView;
  public final TextView sortPropertyView;
  public final TextView ingredientsView;

  public GridItemBinding(ImageButton actionsButton, ImageView recipeIcon, ImageView recipeImage,
      TextView recipeName, RatingBar ratingBar, FrameLayout ratingWrapper, TextView sourceView,
      TextView sortPropertyView, TextView ingredientsView) {
    this.actionsButton = actionsButton;
    // The constructor takes only one button, so actionButton and actionsButton both refer to that
    // one ImageButton.
    this.actionButton = actionsButton;
    this.recipeIcon = recipeIcon;
    this.recipeImage = recipeImage;
    this.recipeName = recipeName;
    this.ratingBar = ratingBar;
    this.ratingWrapper = ratingWrapper;
    this.sourceView = sourceView;
    this.sortPropertyView = sortPropertyView;
    this.ingredientsView = ingredientsView;
  }
}
