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
   boolean canBeSelected();

  /**
   * Determines whether the item has been selected in multi-select mode.
   *
   * @return a boolean indicating whether the item has been selected in multi-select mode
   */
  boolean isSelected();

}
