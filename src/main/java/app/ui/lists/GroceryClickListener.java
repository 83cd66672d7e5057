/*
 * Click listener that sends clicks to GroceryShoppingActivity navigation (previous item, next item
 * or checkout page), based on the id given at construction.
 */
package app.ui.lists;

import android.util.Log;
import android.view.View;

import af.k_2;
import app.events.AnalyticsTracker;
import com.taltetor.ems_grocery_shopping.feature.grocerydelivery.GroceryShoppingActivity;
import kc.o_2;

public final class GroceryClickListener implements View.OnClickListener {
    public final GroceryShoppingActivity activity;
    public final int clickId;

    public GroceryClickListener(GroceryShoppingActivity groceryShoppingActivity, int i) {
        this.clickId = i;
        this.activity = groceryShoppingActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickId) {
            // Ids 0, 2 and 5 all go back one item. Ids 1 and 4 go forward, and 4 also writes a
            // verbose log line.
            case 0:
            case 2:
            case 5:
                activity.showPreviousItem();
                return;
            case 1:
                activity.showNextItem();
                return;
            case 4:
                Log.v("shoppingListNext", "shoppingListNext Clicked");
                activity.showNextItem();
                return;
            case 3:
                // Id 3 records a begin-checkout event before showing checkout. If
                // AnalyticsTracker.mixpanel is null, checkout is not shown and the branch throws.
                o_2 analytics = AnalyticsTracker.mixpanel;
                if (analytics != null) {
                    analytics.h("shop online - begin checkout", null);
                    activity.showCheckoutPageView();
                    return;
                } else {
                    k_2.f("mMixpanel");
                    throw null;
                }
            // Any other id, such as 6 or -1, opens checkout without recording the event.
            default:
                activity.showCheckoutPageView();
                return;
        }
    }
}
