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

    // The plain grocery screen's names: the shopping bar, the retailer picker and the list screen
    // it was handed, taken once (initialized).
    public shopping.ShoppingBar shoppingView;
    public RetailerPickerFragment hostCallback;
    public ConfigStore resultCallback;
    public boolean initialized;
}
