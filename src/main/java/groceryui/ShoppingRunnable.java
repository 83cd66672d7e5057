package groceryui;

import android.util.Log;

import com.taltetor.ems_grocery_shopping.feature.grocerydelivery.GroceryShoppingActivity;

import java.util.Locale;

/**
 * One step of the plain grocery screen run on its UI thread: kind 0 the vendor reported the
 * checkout complete, 1 the add-to-cart script is injected again, 2 the login cleanup script is.
 */
public final class ShoppingRunnable implements Runnable {
    private static final String CALLBACK = "javascript:taltetor.callToMobileApp(message);";

    public final GroceryShoppingActivity activity;
    public final int kind;

    public ShoppingRunnable(GroceryShoppingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        GroceryShoppingActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.handleOrderComplete();
                return;
            case 1:
                Log.v("injectAddToCartButtonClickHandler", "Injecting the JS");
                activity.webViewHelper.injectJs(String.format(Locale.US, activity.retailerConfig.addToCartJs, CALLBACK), activity);
                return;
            default:
                String script = activity.retailerConfig.loginCleanupJs;
                if (script != null && !script.isEmpty()) {
                    activity.webViewHelper.injectJs(script, activity);
                }
        }
    }
}
