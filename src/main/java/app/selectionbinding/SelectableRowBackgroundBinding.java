package app.selectionbinding;

import android.view.View;

/** The selectable background of a row, which shows the row as selected or activated. */
public final class SelectableRowBackgroundBinding {
  public final View root;
  public final View view;

  public SelectableRowBackgroundBinding(View root) {
    this.root = root;
    this.view = root;
  }
}
