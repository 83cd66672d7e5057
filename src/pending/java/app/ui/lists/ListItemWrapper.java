package app.ui.lists;

/**
 * Holds the click listener that touches on a detail row are passed to.
 */
public final class ListItemWrapper extends DetailTouchListener {
  public final DetailClickListener target;

  public ListItemWrapper(final DetailClickListener target) {
    this.target = target;
  }
}
