/*
 * Keeps a reference to the ListThemePickerFragment given at construction.
 */
package app.ui.lists;

public final class StoreHolder {

    public final ListThemePickerFragment delegate;

    public StoreHolder(ListThemePickerFragment provider) {
        this.delegate = provider;
    }

}
