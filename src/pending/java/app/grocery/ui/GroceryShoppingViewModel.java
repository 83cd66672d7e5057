package app.grocery.ui;

import androidx.lifecycle.ViewModel;

import app.ui.lists.RetailerPickerFragment;

import app.sdk.ConfigStore;

/**
 * Keeps shopping state and the store picker across configuration changes.
 */
public class GroceryShoppingViewModel extends ViewModel {
    public ConfigStore shopState;
    public RetailerPickerFragment listStore;
    public boolean started = false;
}
