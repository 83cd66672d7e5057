/*
 * Keeps one static billing client and the shared product details list, and turns completed
 * purchases into server unlock requests. Purchases reaching onPurchasesUpdated go one by one
 * through processPurchase, which saves the purchase JSON as unprocessed in secure prefs and then
 * posts it to the unlock endpoint with a PurchaseVerifier, which later saves it as processed. On
 * each foreground event a saved unprocessed purchase is posted again when a user is signed in;
 * otherwise a BackgroundTask is run through runWhenConnected. setup must run before anything that
 * reaches billingClient, since a null client ends in an exception.
 */
package billing.purchase;

import app.search.ErrorReporter;

import android.content.Context;
import android.content.SharedPreferences;

import account.CurrentUser;
import af.k_2;
import androidx.appcompat.app.AppCompatActivity;
import app.anylist.api.ApiClient;
import app.events.EventBusHolder;
import app.grocery.ui.GroceryHelpers;
import app.search.SecurePrefs;
import app.ui.BackgroundTask;
import app.util2.AppLog;
import app.webview.EventListItemBinding;
import com.android.billingclient.api.Purchase;
import org.greenrobot.eventbus.Subscribe;
import com.lorribex.anylist.monitors.ApplicationStateMonitor.ForegroundEvent;
import ne.w_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class BillingClientHolder {

    /**
     * Single instance that setup registers on the event bus; the foreground handler is an instance
     * method, so events reach it only through this object.
     */
    public static final BillingClientHolder INSTANCE = new BillingClientHolder();
    /**
     * Entries scanned in order by findProductDetails, which compares each entry's c field with a
     * product id.
     */
    public static final ArrayList productDetailsList = new ArrayList();

    /**
     * Null until setup runs; runWhenConnected and PurchaseFlowTask pass the name to k_2.f and
     * throw when they find it still null.
     */
    public static w3.b_2 billingClient;

    /**
     * When true, runWhenConnected runs the callback at once on the caller's thread instead of
     * handing it to the client.
     */
    public static boolean ready = false;

    /**
     * Makes the app's billing client (it connects when first needed, see runWhenConnected; its
     * completed purchases come to onPurchasesUpdated) and lets the holder (once per process) hear
     * the foreground events that resend or query purchases.
     */
    public static void setup(Context context) {
        billingClient = new w3.b_2(context, BillingClientHolder::onPurchasesUpdated);
        // The isRegistered check lets setup run again without registering INSTANCE twice, which
        // EventBus rejects with an exception.
        if (!EventBusHolder.bus.isRegistered(INSTANCE)) {
            EventBusHolder.bus.register(INSTANCE);
        }
    }

    /**
     * Runs callback at once if ready is set; otherwise wraps it in EventListItemBinding with 10
     * and hands it to the client's d method, so when it runs then rests with that wrapper.
     */
    public static void runWhenConnected(Runnable callback) {
        if (ready) {
            callback.run();
            return;
        }

        w3.b_2 client = billingClient;
        if (client == null) {
            k_2.f("mBillingClient");
            throw null;
        }
        client.d(new EventListItemBinding(callback, 10));
    }

    /**
     * Step 0 of PurchaseFlowTask only reposts the task as step 1 on the background executor, where
     * the support check and flow launch happen; a null oldProductId launches directly, otherwise
     * existing subscriptions are queried first.
     */
    public static void launchPurchaseFlow(AppCompatActivity activity, String productId, String oldProductId) {
        runWhenConnected(new PurchaseFlowTask(productId, oldProductId, activity, 0));
    }

    /**
     * Walks the matching product's h list, its first offer's b, and that pricing's first phase,
     * returning the phase's a field; any missing link along the way (no product, null list, null
     * entry) gives null.
     */
    public static String formattedPrice(String productId) {
        w3.i productDetails = findProductDetails(productId);
        List offerDetailsList = null;
        if (productDetails != null) {
            offerDetailsList = productDetails.h;
        }

        w3.h_2 offerDetails;
        dg.o_2 pricing;
        if (offerDetailsList != null && (offerDetails = (w3.h_2) offerDetailsList.get(0)) != null) {
            pricing = offerDetails.b;
        } else {
            pricing = null;
        }

        if (pricing != null) {
            ArrayList phaseList = pricing.a;
            if (phaseList != null) {
                w3.g_2 phase0 = (w3.g_2) phaseList.get(0);
                return phase0 != null ? phase0.a : null;
            }
        }

        return null;
    }

    /**
     * Codes 0 and 7 take the same path: each purchase goes through processPurchase in list order,
     * and a null list is logged and reported instead. Code 1 returns silently; any other code is
     * logged with the whole result and reported with its code and debug message.
     */
    public static void onPurchasesUpdated(w3.e_2 result, List purchases) {
        int responseCode = result.a;
        Map map;
        String message;
        switch(responseCode) {
            case 0: {
                if (purchases != null) {
                    Iterator I = purchases.iterator();

                    while (I.hasNext()) {
                        Purchase purchase = (Purchase) I.next();
                        processPurchase(purchase);
                    }

                    return;
                }

                AppLog.log("onPurchasesUpdated() got OK response code, but purchases is null!");

                me.e_2 p1 = new me.e_2("billingResult.responseCode", result.a);
                me.e_2 p2 = new me.e_2("billingResult.debugMessage", result.c);
                map = w_2.d(p1, p2);
                message = "Null purchases in BillingManager.onPurchasesUpdated()!";
                ErrorReporter.reportException(message, null, map, 2);
                return;
            }

            case 1:
                return;

            case 7: {
                if (purchases != null) {
                    Iterator I = purchases.iterator();

                    while (I.hasNext()) {
                        Purchase purchase = (Purchase) I.next();
                        processPurchase(purchase);
                    }

                    return;
                }

                AppLog.log("onPurchasesUpdated() got OK response code, but purchases is null!");

                me.e_2 p1 = new me.e_2("billingResult.responseCode", result.a);
                me.e_2 p2 = new me.e_2("billingResult.debugMessage", result.c);
                map = w_2.d(p1, p2);
                message = "Null purchases in BillingManager.onPurchasesUpdated()!";
                ErrorReporter.reportException(message, null, map, 2);
                return;
            }
        }

        AppLog.log("onPurchasesUpdated() got unknown responseCode: " + result);

        me.e_2 p1 = new me.e_2("billingResult.responseCode", result.a);
        me.e_2 p2 = new me.e_2("billingResult.debugMessage", result.c);
        map = w_2.d(p1, p2);
        message = "Unexpected response code in BillingManager.onPurchasesUpdated()!";
        ErrorReporter.reportException(message, null, map, 2);
    }

    /**
     * Returns the first entry whose c field matches productId under k_2.a, or null when none
     * matches, including for an empty list.
     */
    public static w3.i findProductDetails(String productId) {
        Iterator I = productDetailsList.iterator();

        while (I.hasNext()) {
            Object element = I.next();
            w3.i result = (w3.i) element;
            if (k_2.a(result.c, productId)) {
                return result;
            }
        }

        return null;
    }

    /**
     * Only state 1 leads anywhere; any other state is logged and reported with the state and JSON,
     * and nothing is saved.
     */
    public static void processPurchase(Purchase purchase) {
        Objects.toString(purchase);
        int state = purchase.a();
        String purchaseJson = purchase.a;

        switch(state) {
            case 1: {
                // Saving before the request means a failed or unanswered post leaves the
                // unprocessed key set, so onApplicationDidEnterForeground posts the same JSON
                // again later.
                storePurchaseJson(purchaseJson, false);
                HashMap map = new HashMap();
                map.put("purchaseJson", purchaseJson);
                ApiClient.authenticatedClient.postForm("data/account/unlock-google-play-purchase", map, new PurchaseVerifier(purchaseJson));
                return;
            }

            default:
                AppLog.log("Unknown purchase state " + purchase.a() + " while attempting to process purchase! " + purchase);
                ErrorReporter.reportException("Unexpected purchase state in BillingManager.processPurchase()!", null, w_2.d(new me.e_2("purchaseState", purchase.a()), new me.e_2("purchase", purchaseJson)), 2);
        }
    }

    /**
     * Each key holds one string, so a newer unprocessed purchase replaces an older one. With
     * processed true the unprocessed key is removed in the same commit, which stops the foreground
     * resend. commit writes synchronously; a false result is reported at level 6 and not retried.
     */
    public static void storePurchaseJson(String purchaseJson, boolean processed) {
        SharedPreferences.Editor edit = SecurePrefs.getSecurePrefs().edit();
        String pointer = processed ? "ALProcessedPurchaseKey" : "ALUnprocessedPurchaseKey";
        edit.putString(pointer, purchaseJson);
        if (processed) {
            edit.remove("ALUnprocessedPurchaseKey");
        }

        if (!edit.commit()) {
            ErrorReporter.reportException("failed to write Purchase JSON to secure prefs while processing purchase!", null, (Map)null, 6);
        }
    }

    @Subscribe
    public final void onApplicationDidEnterForeground(ForegroundEvent event) {
        // A saved purchase is resent only for a signed-in user, and that path returns without
        // running the background task.
        if (CurrentUser.currentUser != null) {
            String purchaseJson = SecurePrefs.getSecurePrefs().getString("ALUnprocessedPurchaseKey", (String)null);
            if (purchaseJson != null) {
                HashMap map = new HashMap();
                map.put("purchaseJson", purchaseJson);
                ApiClient.authenticatedClient.postForm("data/account/unlock-google-play-purchase", map, new PurchaseVerifier(purchaseJson));
                return;
            }
        }

        runWhenConnected(new BackgroundTask(4));
    }

    /**
     * Opens the Play Store's subscription management for this app, where the user manages the
     * family or individual subscription (the two product ids; which one is held is the store's to
     * show).
     */
    public static void openSubscriptionManagement(h.k_2 activity, String familyProductId, String individualProductId) {
        android.net.Uri uri = android.net.Uri.parse("https://play.google.com/store/account/subscriptions")
                .buildUpon()
                .appendQueryParameter("package", activity.getPackageName())
                .build();
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, uri);
        // startActivity throws ActivityNotFoundException when no installed app handles the view
        // intent; that case is logged instead of propagating.
        try {
            activity.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            AppLog.log("No app can show the subscription management page");
        }
    }
}
