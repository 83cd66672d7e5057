package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;

/**
 * The view lookups that the layouts' binding classes share: a view is searched below the root
 * only, and a required one that is absent fails with the resource name of its id.
 */
public final class BindingViews {
  private BindingViews() {
  }

  /** Searches each child of rootView in turn; rootView itself is not matched. */
  public static View findChildViewById(View rootView, int id) {
    if (!(rootView instanceof ViewGroup)) {
      return null;
    }
    ViewGroup group = (ViewGroup) rootView;
    int count = group.getChildCount();
    for (int i = 0; i < count; i++) {
      View found = group.getChildAt(i).findViewById(id);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  /** Like findChildViewById, but throws when the layout lacks the view. */
  public static View requireChildViewById(View rootView, int id) {
    View found = findChildViewById(rootView, id);
    if (found == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return found;
  }
}
