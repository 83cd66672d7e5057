/*
 * Binds the views of a basic list row by looking up each required child of the given root by ID,
 * in a fixed order, and returning a BasicRowBinding that holds them. The lookups are nested, so
 * the first missing view stops the chain. The shared id variable then still holds that view's ID,
 * whose resource name goes into the message passed to a_2.k, and bind returns null. Most found
 * views are stored as they are, while the delete background, reorder control and selectable
 * background are wrapped in their own binding objects first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorribex.anylist.R;

import app.webview.EventListItemBinding;

import helpers.ViewBinder;

import databinding.FullRecipeBinding;

import wrappers.ViewWrapper;

public final class BasicRowBinding {
  public final FrameLayout accessoryContainer;

  public final View bottomDivider;

  public final TextView detailText;

  public final ImageView imageView;

  /** The row's image under the name the photo rows read (a recipe or event photo). */
  public final ImageView photoView;

  public final LinearLayout textContainer;

  public final TextView titleText;

  public final View topDivider;

  public final ImageButton deleteControl;

  /**
   * Built by FullRecipeBinding.bind from the delete_row_background_binding view.
   */
  public final FullRecipeBinding deleteBackground;

  public final ImageView leadingAccessoryImage;

  /**
   * Wraps the reorder_control_binding view, which must be an ImageView.
   */
  public final EventListItemBinding reorderControl;

  /**
   * The row_content_view layout, not the root view.
   */
  public final ConstraintLayout contentView;

  /**
   * Wraps the selectable_row_background_binding view.
   */
  public final ViewWrapper selectableBackground;

  /**
   * Takes the views already found; imageView is stored in both imageView and photoView, so both
   * fields refer to the same view.
   */
  public BasicRowBinding(FrameLayout accessoryContainer,
      View bottomDivider, TextView detailText, ImageView imageView, LinearLayout textContainer,
      TextView titleText, View topDivider, ImageButton deleteControl,
      FullRecipeBinding deleteBackground, ImageView leadingAccessoryImage,
      EventListItemBinding reorderControl, ConstraintLayout contentView,
      ViewWrapper selectableBackground) {
    this.accessoryContainer = accessoryContainer;
    this.bottomDivider = bottomDivider;
    this.detailText = detailText;
    this.imageView = imageView;
    this.photoView = imageView;
    this.textContainer = textContainer;
    this.titleText = titleText;
    this.topDivider = topDivider;
    this.deleteControl = deleteControl;
    this.deleteBackground = deleteBackground;
    this.leadingAccessoryImage = leadingAccessoryImage;
    this.reorderControl = reorderControl;
    this.contentView = contentView;
    this.selectableBackground = selectableBackground;
  }

  public static BasicRowBinding bind(View rootView) {
    // id is reassigned just before each lookup, which lets the code after the nested checks name
    // the view that was missing.
    int id;
    id = R.id.basic_row_accessory_view_container;
    // Each cast throws ClassCastException if the view with that ID is of another type; a null
    // result is handled by the if instead.
    FrameLayout accessoryContainer = (FrameLayout) ViewBinder.findChildView(rootView, id);
    if (accessoryContainer != null) {
      id = R.id.basic_row_bottom_divider;
      View bottomDivider = ViewBinder.findChildView(rootView, id);
      if (bottomDivider != null) {
        id = R.id.basic_row_detail_text;
        TextView detailText = (TextView) ViewBinder.findChildView(rootView, id);
        if (detailText != null) {
          id = R.id.basic_row_image_view;
          ImageView imageView = (ImageView) ViewBinder.findChildView(rootView, id);
          if (imageView != null) {
            id = R.id.basic_row_text_container;
            LinearLayout textContainer = (LinearLayout) ViewBinder.findChildView(rootView, id);
            if (textContainer != null) {
              id = R.id.basic_row_title_text;
              TextView titleText = (TextView) ViewBinder.findChildView(rootView, id);
              if (titleText != null) {
                id = R.id.basic_row_top_divider;
                View topDivider = ViewBinder.findChildView(rootView, id);
                if (topDivider != null) {
                  id = R.id.delete_control;
                  ImageButton deleteControl = (ImageButton) ViewBinder.findChildView(rootView, id);
                  if (deleteControl != null) {
                    id = R.id.delete_row_background_binding;
                    View deleteRowBackgroundBinding = ViewBinder.findChildView(rootView, id);
                    if (deleteRowBackgroundBinding != null) {
                      // FullRecipeBinding.bind turns the found subview into its binding before the
                      // lookups continue.
                      FullRecipeBinding deleteBackground = FullRecipeBinding.bind(deleteRowBackgroundBinding);
                      id = R.id.leading_accessory_image;
                      ImageView leadingAccessoryImage = (ImageView) ViewBinder.findChildView(rootView, id);
                      if (leadingAccessoryImage != null) {
                        id = R.id.leading_controls_container;
                        ConstraintLayout leadingControlsContainer = (ConstraintLayout) ViewBinder.findChildView(rootView, id);
                        // Required like the rest: a missing container or selection circle stops
                        // bind.
                        if (leadingControlsContainer != null) {
                          id = R.id.multiple_selection_circle_binding;
                          View multipleSelectionCircleBinding = ViewBinder.findChildView(rootView, id);
                          if (multipleSelectionCircleBinding != null) {
                            ImageView multipleSelectionCircle = (ImageView) multipleSelectionCircleBinding;
                            id = R.id.reorder_control_binding;
                            View reorderControlBinding = ViewBinder.findChildView(rootView, id);
                            if (reorderControlBinding != null) {
                              ImageView reorderControlImage = (ImageView) reorderControlBinding;
                              EventListItemBinding reorderControl = new EventListItemBinding(reorderControlImage, 14);
                              id = R.id.row_content_view;
                              ConstraintLayout rowContentView = (ConstraintLayout) ViewBinder.findChildView(rootView, id);
                              if (rowContentView != null) {
                                id = R.id.selectable_row_background_binding;
                                View selectableRowBackgroundBinding = ViewBinder.findChildView(rootView, id);
                                if (selectableRowBackgroundBinding != null) {
                                  ViewWrapper selectableBackground = new ViewWrapper(selectableRowBackgroundBinding, 22);
                                  // The root must be a ConstraintLayout, or this cast throws
                                  // before the binding is built.
                                  ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                  return new BasicRowBinding(accessoryContainer, bottomDivider, detailText, imageView, textContainer, titleText, topDivider, deleteControl, deleteBackground, leadingAccessoryImage, reorderControl, rowContentView, selectableBackground);
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Resource names have the form package:type/entry, so a missing delete control gives "Missing
    // required view with ID: <package>:id/delete_control".
    String missingId = rootView.getResources().getResourceName(id);
    com.google.protobuf.a_2.k("Missing required view with ID: ".concat(missingId));
    // Callers receive null once any lookup has failed.
    return null;
  }
}
