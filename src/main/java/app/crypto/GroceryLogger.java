/*
 * Serves several callback interfaces from one class, with the int kind set at construction
 * choosing what the billing callback c does. With kind 9, c hands each purchase not yet
 * acknowledged to BillingClientHolder.processPurchase. Any other kind refills the shared static
 * BillingClientHolder.productDetailsList from a successful product query and posts an event on
 * EventBusHolder.bus. The insets listener pads a view by the window insets, and each static helper
 * throws an exception whose message is built from its arguments.
 */
package app.crypto;

import android.view.View;

import com.android.billingclient.api.Purchase;
import com.google.gson.JsonIOException;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.events.EventBusHolder;

import checks.Preconditions;

import app.util2.AppLog;

import billing.purchase.BillingClientHolder;
import billing.purchase.ProductInfoFetchedEvent;
import billing.purchase.ProductInfoFetchFailedEvent;

import java.util.List;

public final class GroceryLogger implements ActivityResultCallback, OnApplyWindowInsetsListener, w3.j_2 {

    /**
     * Fixed at construction, so an instance always routes c the same way: 9 to
     * acknowledgePurchases, anything else to onProductsFetched.
     */
    public final int kind;

    /**
     * @param kind selects what the shared interface methods do
     */
    public GroceryLogger(int kind) {
        this.kind = kind;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(final View v, final WindowInsetsCompat insets) {
        // Takes the insets for type mask 519 and applies them as the view's padding, replacing
        // whatever padding it had.
        final Insets ibar = insets.getInsets(519);
        v.setPadding(ibar.left, ibar.top, ibar.right, ibar.bottom);

        // Returns the insets as received, without consuming them.
        return insets;
    }

    public final void onProductsFetched(final w3.e_2 bfr, final List skuList) {
        bfr.toString();

        // Response code 0 means success. Any other code leaves the cached product list untouched
        // and posts ProductInfoFetchFailedEvent(false).
        if (bfr.a == 0) {
            final List allSkus = skuList;

            // Cleared only on success, so the list then holds just the matching products from this
            // response.
            BillingClientHolder.productDetailsList.clear();

            for (final Object sku : allSkus) {
                final w3.i pi = (w3.i) sku;
                final String id = pi.c;
                // Only these two subscription ids are kept; products with any other id are
                // dropped.
                if (Preconditions.areEqual(id, "com.lorribex.anylist.subscription.individual") ||
                    Preconditions.areEqual(id, "com.lorribex.anylist.subscription.family")) {
                    BillingClientHolder.productDetailsList.add(pi);
                }
            }
            // Posted after the list is refilled, so subscribers reading productDetailsList see the
            // new contents.
            EventBusHolder.bus.post(new ProductInfoFetchedEvent());
        } else {
            AppLog.error("Failed to fetch product info from Google Play! " + bfr);
            EventBusHolder.bus.post(new ProductInfoFetchFailedEvent(false));
        }
    }

    public final void acknowledgePurchases(final w3.e_2 bfr, final List purchases) {
        for (final Object purchase : purchases) {
            final Purchase p = (Purchase) purchase;

            // A purchase whose JSON lacks the acknowledged field counts as acknowledged, because
            // the default is true, and is skipped.
            final boolean acked = p.c.optBoolean("acknowledged", true);
            if (!acked) {
                final BillingClientHolder bcm = BillingClientHolder.INSTANCE;
                BillingClientHolder.processPurchase(p);
            }
        }
    }

    /**
     * A billing query's answer: kind 9 is the subscriptions the user holds, any other kind the
     * product details asked for.
     */
    @Override
    public final void c(final w3.e_2 result, final List list) {
        if (kind == 9) {
            acknowledgePurchases(result, list);
        } else {
            onProductsFetched(result, list);
        }
    }

    public static void throwUnsupported(String string) throws UnsupportedOperationException {
        throw new UnsupportedOperationException(string);
    }

    /**
     * Joins the three parts with no separator, so ("bad ", 1, 2) gives "bad 12".
     */
    public static void throwIllegalState(String string, Object object0, Object object1) throws IllegalStateException {
        throw new IllegalStateException(string + object0 + object1);
    }

    /**
     * hostActivity.toString() is called directly, so a null hostActivity raises
     * NullPointerException, not IllegalStateException.
     */
    public static void throwAlreadyAttached(String string, Object hostActivity) throws IllegalStateException {
        throw new IllegalStateException(string + hostActivity.toString() + " is already attached to a FragmentManager.");
    }

    public static void throwJsonIo(Object object, String msg) throws JsonIOException {
        throw new JsonIOException(msg + object.toString());
    }

    /** A broken requirement of the caller (Kotlin's require): throws IllegalArgumentException. */
    public static void reportError(String msg) {
        throw new IllegalArgumentException(msg);
    }

    public static void throwIllegalArgument(String msg) throws IllegalArgumentException {
        throw new IllegalArgumentException(msg);
    }

    /**
     * The code goes after the message, so (3, "bad code ") gives "bad code 3".
     */
    public static void throwWithCode(int code, String msg) throws IllegalArgumentException {
        throw new IllegalArgumentException(msg + code);
    }

    public static void throwWithValue(Object object, String msg) throws IllegalArgumentException {
        throw new IllegalArgumentException(msg + object);
    }

    @Override
    public final void onActivityResult(final Object params) {
        // the result is not used
    }
}
