/*
 * Wraps one of two actions on a grocery integrated shopping activity in a Runnable, chosen by a
 * type code fixed at construction. Type 0 asks the activity to refresh its cart; any other type
 * builds the activity's add-to-cart script and runs it through the activity's web controller.
 */
package app.grocery.ui;

import android.util.Log;

import com.taltetor.ems_grocery_shopping.feature.grocerydelivery.GroceryIntegratedShoppingActivity;

import java.util.ArrayList;
import java.util.Locale;

public final class GroceryActivityRunnable implements Runnable {
    public final int type;
    public final GroceryIntegratedShoppingActivity activity;

    public GroceryActivityRunnable(GroceryIntegratedShoppingActivity groceryIntegratedShoppingActivity, int i) {
        this.type = i;
        this.activity = groceryIntegratedShoppingActivity;
    }

    @Override
    public final void run() {
        int i = this.type;
        GroceryIntegratedShoppingActivity groceryIntegratedShoppingActivity = this.activity;
        switch (i) {
            case 0: {
                ArrayList arrayList = GroceryIntegratedShoppingActivity.sessionItems;
                groceryIntegratedShoppingActivity.refreshCart();
                return;
            }
            default: {
                ArrayList arrayList = GroceryIntegratedShoppingActivity.sessionItems;
                Log.v("injectAddToCartButtonClickHandler", "Injecting the JS");
                // addToCartJs is a format pattern whose placeholder receives the javascript:
                // callback text; Locale.US keeps the formatted script the same whatever the device
                // language.
                String str = String.format(Locale.US, groceryIntegratedShoppingActivity.option.addToCartJs, "javascript:taltetor.callToMobileApp(message);");
                groceryIntegratedShoppingActivity.webController.runJavascript(str, groceryIntegratedShoppingActivity);
                return;
            }
        }
    }
}
