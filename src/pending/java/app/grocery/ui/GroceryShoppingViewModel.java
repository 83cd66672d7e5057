package app.grocery.ui;

import androidx.lifecycle.ViewModel;

import app.ui.lists.RetailerPickerFragment;

import models.ShopState;

/**
 * Keeps shopping state and the store picker across configuration changes.
 */
public class GroceryShoppingViewModel extends ViewModel {
    public ShopState shopState;
    public RetailerPickerFragment listStore;
    public boolean started = false;
}
