/*
 * Runs the purchase flow in two steps. Step 0 only resubmits the task as step 1 on the background
 * executor; any other step checks subscription support, finds the product details, builds launch
 * parameters from the first offer and starts the flow. With no old product id the flow launches
 * straight away; with one, existing subscriptions are queried first and a DispatchAdapter holding
 * the built flow and activity receives the answer. Failures are logged or reported and end the
 * task without a callback or event.
 */
package billing.purchase;

import app.search.ErrorReporter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.anylist.dispatch.DispatchAdapter;
import app.crypto.GroceryLogger;
import app.grocery.ui.GroceryHelpers;
import app.list.display.ExecutorHolder;
import app.shopping.CleanerTask;
import math.DateHelper;
import math.HttpResponse;
import app.util2.AppLog;
import androidx.appcompat.app.AppCompatActivity;
import ne.w_2;

import java.util.ArrayList;
import java.util.List;

public final class PurchaseFlowTask implements Runnable {

    public final String productId, oldProductId;
    public final AppCompatActivity activity;
    /**
     * 0 means hop to the background executor and every other value means do the work, so
     * launchPurchaseFlow starts tasks at 0.
     */
    public final int step;

    public PurchaseFlowTask(String productId, String oldProductId, AppCompatActivity activity, int step) {
        this.step = step;
        this.productId = productId;
        this.oldProductId = oldProductId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        AppCompatActivity activity = this.activity;
        String oldProductId = this.oldProductId;

        String productId = this.productId;

        // default comes first in the source, but Java still sends step 0 to its own case.
        switch(step) {
            default: {
                w3.b_2 billingClient = BillingClientHolder.billingClient;
                if (billingClient == null) {
                    af.k_2.f("mBillingClient");
                    throw null;
                }

                w3.e_2 result = billingClient.a("subscriptions");
                int responseCode = result.a;
                if (responseCode != 0) {
                    result.toString();
                }

                // A non-zero code from the client's a("subscriptions") call ends the task after
                // one log line, with nothing reported.
                if (responseCode != 0) {
                    AppLog.log("Attempt to initiate Play Store billing flow, but subscriptions are not supported on this device!");
                    return;
                }

                w3.i productDetails = BillingClientHolder.findProductDetails(productId);
                if (productDetails != null) {
                    List offerDetails = productDetails.h;
                    w3.d_2 productDetailsParams = null;
                    // When the offer list or its first entry is null, productDetailsParams stays
                    // null and that is what DateHelper.toList receives.
                    if (offerDetails != null) {
                        w3.h_2 details = (w3.h_2) offerDetails.get(0);
                        if (details != null) {
                            s.g_2 payloadBuilder = new s.g_2(21, false);
                            payloadBuilder.X = productDetails;
                            if (productDetails.a() != null) {
                                String basePlanId = productDetails.a().a;
                                if (basePlanId != null) {
                                    payloadBuilder.Y = basePlanId;
                                }
                            }

                            String offerToken = details.a;
                            // An empty offer token goes to throwIllegalArgument; the return keeps
                            // the flow from launching if that call comes back.
                            if (TextUtils.isEmpty(offerToken)) {
                                GroceryLogger.throwIllegalArgument("offerToken can not be empty");
                                return;
                            }

                            payloadBuilder.Y = offerToken;
                            productDetailsParams = new w3.d_2(payloadBuilder);
                        }
                    }

                    List list = DateHelper.toList(productDetailsParams);

                    s.g_2 flow = new s.g_2(20, false);
                    HttpResponse mode = new HttpResponse(0);
                    mode.statusCode = 0;
                    mode.success = true;
                    flow.Y = mode;
                    // X gets its own ArrayList copy of the parameter list, Y the mode object built
                    // just above.
                    flow.X = new ArrayList(list);
                    if (oldProductId == null) {
                        w3.b_2 client = BillingClientHolder.billingClient;
                        if (client == null) {
                            af.k_2.f("mBillingClient");
                            throw null;
                        }
                        client.b(activity, flow.l());
                    } else {
                        w3.b_2 client = BillingClientHolder.billingClient;
                        if (client == null) {
                            af.k_2.f("mBillingClient");
                            throw null;
                        }
                        // The listener receives the subscription query result; launching from
                        // there rests with DispatchAdapter, which holds the flow and activity.
                        w3.j_2 listener = new DispatchAdapter(19, flow, activity);
                        // Query existing subscriptions with a 30 second timeout before launching the flow
                        if (w3.b_2.f(new kc.v_2(client, listener, "subs"), 30000L, new CleanerTask(20, client, listener),
                                Looper.myLooper() == null ? client.e : new Handler(Looper.myLooper()), client.e()) == null) {
                            // A null from w3.b_2.f means the query did not start; the client's t()
                            // result is then passed to z with 25 and 9, and the listener is called
                            // at once with it and the m0 constant.
                            w3.e_2 failedResult = client.t();
                            client.z(25, 9, failedResult);
                            listener.c(failedResult, com.google.android.gms.internal.play_billing.v_2.m0);
                        }
                    }
                } else {
                    AppLog.log("Unable to find productDetails to initiate billing flow! productID: " + productId + ", oldProductID: " + oldProductId);
                    me.e_2 p1 = new me.e_2("productId", productId);
                    // Null becomes an empty string so the reported map holds a string for
                    // oldProductId.
                    if (oldProductId == null) {
                        oldProductId = "";
                    }

                    ErrorReporter.reportException("Unable to find productDetails to initiate billing flow!", null, w_2.d(p1, new me.e_2("oldProductId", oldProductId)), 2);
                }
            } break;

            case 0:
                ExecutorHolder.backgroundExecutor.execute(new PurchaseFlowTask(productId, oldProductId, activity, 1));
        }
    }
}
