// Stand-in for com.android.billingclient.api.BillingClient (shortened name; Play billing is not served): no billing service, so no flow buys anything; only a test's own call completes a purchase.
package w3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public class b_2 extends billing.BillingConnection {
    /** BillingResponseCode.BILLING_UNAVAILABLE */
    public static final int BILLING_UNAVAILABLE = 3;

    public final Context context;
    /** The handler that callbacks go to. */
    public final Handler e = new Handler(Looper.getMainLooper());

    /** The app's PurchasesUpdatedListener, given when the client is built: it hears the purchases that complete. */
    public final java.util.function.BiConsumer<e_2, java.util.List> purchasesUpdatedListener;

    public b_2(Context context, java.util.function.BiConsumer<e_2, java.util.List> purchasesUpdatedListener) {
        this.context = context;
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /**
     * For tests only: the store completes a purchase of the product on this device, as a purchase
     * flow ends; the app's listener gets it (purchased, with its JSON) on the main thread.
     */
    public void completePurchase(String productId) throws org.json.JSONException {
        String json = new org.json.JSONObject().put("orderId", "GPA." + java.util.UUID.randomUUID())
                .put("packageName", context.getPackageName()).put("productId", productId)
                .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                .put("purchaseToken", java.util.UUID.randomUUID().toString()).put("autoRenewing", true).toString();
        com.android.billingclient.api.Purchase purchase = new com.android.billingclient.api.Purchase(json, 1);
        e.post(() -> purchasesUpdatedListener.accept(new e_2(0, ""), java.util.Collections.singletonList(purchase)));
    }

    static e_2 unavailable() {
        return new e_2(BILLING_UNAVAILABLE, "Billing is not available here");
    }

    /** isFeatureSupported: no feature is. */
    public e_2 a(String feature) {
        return unavailable();
    }

    /** launchBillingFlow: no flow starts. */
    public e_2 b(Activity activity, Object params) {
        return unavailable();
    }

    /** startConnection: the setup finishes with billing unavailable. */
    public void d(c_2 listener) {
        e.post(() -> listener.e(unavailable()));
    }

    /** The executor that queries would run on; none here. */
    public Object e() {
        return null;
    }

    /** Submits a query to the billing service; with no service nothing starts, so null. */
    public static Future<?> f(Callable<?> query, long timeoutMillis, Runnable onTimeout, Handler handler, Object executor) {
        return null;
    }

    /** The result that a query gets when it could not be started. */
    public e_2 t() {
        return unavailable();
    }

    /** Logs a billing result for the given call; nothing is logged here. */
    public void z(int reason, int call, e_2 result) {
    }
    /** queryProductDetailsAsync: with no billing service, the listener gets billing unavailable and no products. */
    @Override
    public void queryProducts(queries.ProductQueryParams params, Object listener) {
        if (listener instanceof j_2) {
            e.post(() -> ((j_2) listener).c(unavailable(), new java.util.ArrayList()));
        }
    }
}
