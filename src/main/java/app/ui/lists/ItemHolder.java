/*
 * Holds one ListThemePickerFragment reference, fixed at construction.
 */
package app.ui.lists;

public final class ItemHolder {
    public final ListThemePickerFragment item;

    public ItemHolder(ListThemePickerFragment item) {
        this.item = item;
    }
}
