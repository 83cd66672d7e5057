/*
 * Looks up the dialog layout's recycler view under a root that must be a FrameLayout and keeps
 * both, reachable by field or through getRoot.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.BindingViews;

import com.lorribex.anylist.R;

/** Views of fragment_dialog_recycler_view: a dialog's list. */
public final class FragmentDialogRecyclerViewBinding {
  public final FrameLayout rootView;
  public final RecyclerView recyclerView;

  public FragmentDialogRecyclerViewBinding(FrameLayout rootView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  public static FragmentDialogRecyclerViewBinding bind(View rootView) {
    RecyclerView recyclerView =
        (RecyclerView) BindingViews.requireChildViewById(rootView, R.id.recycler_view);
    // The root is cast to FrameLayout, so binding a layout whose root is another view class throws
    // ClassCastException; the found child is cast to RecyclerView the same way.
    return new FragmentDialogRecyclerViewBinding((FrameLayout) rootView, recyclerView);
  }

  public FrameLayout getRoot() {
    return rootView;
  }
}
