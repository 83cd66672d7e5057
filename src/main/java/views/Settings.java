/*
 * Holds the root of a theme swatch layout and six of its child views, each looked up once by id in
 * bind so callers can reach them as fields. The private constructor leaves bind as the only way to
 * make one.
 */
package views;

import android.view.View;

import app.ui.binding.BindingViews;

import com.lorribex.anylist.R;

/** Views of view_premium_theme_swatch, one theme swatch of the list theme picker. */
public final class Settings {
  public final View root;
  public final View actionButton;
  public final View enabledIcon;
  public final View selectedIcon;
  public final View swatchBackground;
  public final View swatchOverlay;
  public final View titleText;

  private Settings(View root, View actionButton, View enabledIcon, View selectedIcon,
      View swatchBackground, View swatchOverlay, View titleText) {
    this.root = root;
    this.actionButton = actionButton;
    this.enabledIcon = enabledIcon;
    this.selectedIcon = selectedIcon;
    this.swatchBackground = swatchBackground;
    this.swatchOverlay = swatchOverlay;
    this.titleText = titleText;
  }

  public static Settings bind(View rootView) {
    // Each child is looked up by its id under rootView. The arguments must stay in the
    // constructor's parameter order, since all six are Views and a swapped pair would still
    // compile.
    return new Settings(rootView,
        BindingViews.requireChildViewById(rootView, R.id.swatch_action_button),
        BindingViews.requireChildViewById(rootView, R.id.swatch_enabled_icon),
        BindingViews.requireChildViewById(rootView, R.id.swatch_selected_icon),
        BindingViews.requireChildViewById(rootView, R.id.swatch_background),
        BindingViews.requireChildViewById(rootView, R.id.swatch_overlay),
        BindingViews.requireChildViewById(rootView, R.id.swatch_title_text));
  }
}
