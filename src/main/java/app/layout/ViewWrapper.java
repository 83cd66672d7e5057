package app.layout;

import android.view.View;

import app.ui.binding.BindingViews;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.lorribex.anylist.R;

/**
 * Views of view_create_account_sign_in_segmented_control, the sign-in / create-account tabs that
 * both account screens include. Only the toggle group is kept; the two tabs must be there.
 */
public final class ViewWrapper {
  public final MaterialButtonToggleGroup toggleGroup;

  public ViewWrapper(MaterialButtonToggleGroup toggleGroup) {
    this.toggleGroup = toggleGroup;
  }

  /** The toggle group, as the sign-in screen reads it. */
  public MaterialButtonToggleGroup getTarget() {
    return toggleGroup;
  }

  public static ViewWrapper bind(View rootView) {
    MaterialButtonToggleGroup group = (MaterialButtonToggleGroup) BindingViews.requireChildViewById(
        rootView, R.id.create_account_sign_in_segmented_control);
    BindingViews.requireChildViewById(rootView, R.id.create_account_tab);
    BindingViews.requireChildViewById(rootView, R.id.sign_in_tab);
    return new ViewWrapper(group);
  }
}
