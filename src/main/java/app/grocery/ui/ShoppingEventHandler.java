/*
 * Handles cart-ready and scan events for a grocery integrated shopping activity. A cart-ready
 * event asks the activity to refresh its cart. A scanned string is dropped unless InputValidator
 * accepts it and it is non-empty. When the web page's current URL matches the delivery option's
 * checkout or order-details tokens, the string is only stored as the activity's receiptData.
 * Otherwise it is stored and processed, but only if the activity's current action is 10.
 */
package app.grocery.ui;

import android.text.TextUtils;

import com.taltetor.ems_grocery_shopping.feature.grocerydelivery.GroceryIntegratedShoppingActivity;

import delivery.DeliveryOptionMatcher;
import app.analytics.DeliveryOptionState;

import app.util.InputValidator;

import app.delivery.DeliveryOption;

import cart.CartReadyListener;

import scan.ScanListener;

import java.util.ArrayList;

public final class ShoppingEventHandler implements CartReadyListener, ScanListener {
    public final GroceryIntegratedShoppingActivity activity;

    public ShoppingEventHandler(GroceryIntegratedShoppingActivity groceryIntegratedShoppingActivity) {
        this.activity = groceryIntegratedShoppingActivity;
    }

    @Override
    public void onCartReady() {
        ArrayList arrayList = GroceryIntegratedShoppingActivity.sessionItems;
        this.activity.refreshCart();
    }

    @Override
    public void onItemScanned(String str) {
        ArrayList arrayList = GroceryIntegratedShoppingActivity.sessionItems;
        boolean z = false;
        if (!InputValidator.isValid(str) || TextUtils.isEmpty(str)) {
            return;
        }
        GroceryIntegratedShoppingActivity groceryIntegratedShoppingActivity = this.activity;
        String currentUrl = groceryIntegratedShoppingActivity.webController.currentUrl();
        if (currentUrl != null) {
            DeliveryOption deliveryOption = groceryIntegratedShoppingActivity.option;
            DeliveryOptionState deliveryOptionState = DeliveryOptionMatcher.defaultState;
            // Matching either token list is enough; a null current URL counts as no match.
            if (DeliveryOptionMatcher.matches(currentUrl, deliveryOption.checkoutTokens) || DeliveryOptionMatcher.matches(currentUrl, groceryIntegratedShoppingActivity.option.orderDetailsTokens)) {
                z = true;
            }
        }
        if (z) {
            groceryIntegratedShoppingActivity.receiptData = str;
        } else if (groceryIntegratedShoppingActivity.currentAction == 10) {
            groceryIntegratedShoppingActivity.receiptData = str;
            groceryIntegratedShoppingActivity.processScannedItem();
        }
    }
}
