package app.recycler;

/**
 * A row that takes part in multi-select selection.
 */
public interface SelectableItem {

  /**
   * Determines whether the {@link ListItem} can be selected in multi-select mode.
   *
   * @return a boolean indicating whether the item can be selected in multi-select mode
   */
   default boolean canBeSelected() { return true; }

  /**
   * Determines whether the item has been selected in multi-select mode.
   *
   * @return a boolean indicating whether the item has been selected in multi-select mode
   */
  default boolean isSelected() { return false; }


  /** Whether the row may be swiped away. */
  default boolean isDismissable() { return false; }

  /** Whether the row's holder leaves out its accessory button. */
  default boolean hidesAccessoryButton() { return false; }

  /** The same, as the list item row asks it: multiple selection is on, so the accessory gives way. */
  default boolean isSelectionEnabled() { return hidesAccessoryButton(); }

  default boolean isDeletable() { return isDismissable(); }

  default boolean isSelectable() { return canBeSelected(); }

  /** Whether the row's holder hides its in-list icon (the circle that marks an item already on the list). */
  default boolean hidesInListIcon() { return false; }
}
