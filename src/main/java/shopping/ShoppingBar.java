package shopping;

import android.view.View;
import android.view.ViewGroup;

import com.taltetor.ems_grocery_shopping.feature.grocerydelivery.GroceryShoppingActivity;

import app.sdk.RetailerSettings;

/**
 * The bar at the bottom of the plain grocery screen that steps through the items to buy and leads
 * to checkout. The screen takes the one the shopping list hands over, or a GroceryShoppingBar.
 */
public abstract class ShoppingBar {
    /** Inflates the bar into the parent and returns its view. */
    public abstract View createView(ViewGroup parent);

    public abstract void setClickListeners(GroceryShoppingActivity activity);

    /** Shows the item being shopped for. */
    public abstract void bindItem(RetailerSettings item);

    public abstract void setListLabelVisible(boolean visible);

    public abstract void setCheckoutVisible(boolean visible);

    public abstract void setNextVisible(boolean visible);

    public abstract void setNextEnabled(boolean enabled);

    public abstract void setPrevEnabled(boolean enabled);

    public abstract void setCheckoutEnabled(boolean enabled);
}
