package databinding;

import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/** Views of activity_grocery_shopping: the store's web page and the shopping bar frame. */
public final class ActivityGroceryShoppingBinding {
  public final LinearLayout rootView;
  public final WebView webView;
  public final FrameLayout shoppingFrame;

  public ActivityGroceryShoppingBinding(LinearLayout rootView, WebView webView,
      FrameLayout shoppingFrame) {
    this.rootView = rootView;
    this.webView = webView;
    this.shoppingFrame = shoppingFrame;
  }

  public LinearLayout getRoot() {
    return rootView;
  }
}
