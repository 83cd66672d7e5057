package app.ui.settings;

/**
 * The listener that ListSyncTask kind 0 hands an item's name, its list id and the list's type to,
 * once the item's name has been filled in.
 */
public interface ConstraintListener {
    void onResult(String itemName, String listId, String listType);
}
