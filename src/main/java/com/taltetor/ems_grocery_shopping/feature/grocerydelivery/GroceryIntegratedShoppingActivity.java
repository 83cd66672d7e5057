package com.taltetor.ems_grocery_shopping.feature.grocerydelivery;

import app.anylist.dispatch.DelegatingAdapter;

import app.ui.TouchHandler;

import runtime.ClassMappings;

import reflect.ClassRef;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.x0_2;
import androidx.lifecycle.z0_2;

import app.ui.lists.ShoppingListFragment;
import app.ui.lists.RetailerPickerFragment;

import helpers.ClassNames;
import helpers.ViewBinder;
import util.EdgeToEdgeHelper;
import app.util.InputValidator;
import app.grocery.ui.CollectionUtils;

import shopping.ActionBarHelper;
import app.shopping.InterceptorScripts;

import com.lorribex.anylist.AnyListApp;
import com.lorribex.anylist.R;

import app.analytics.DeliveryOptionState;
import app.analytics.SdkHolder;
import app.analytics.AnalyticsTracker;
import app.analytics.AppHolder;
import app.analytics.GroceryVendorApi;
import app.analytics.GroceryListener;

import app.delivery.DeliveryOption;
import app.delivery.DeliveryOptionRequest;

import androidx.appcompat.app.AppCompatActivity;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;

import app.webview.EventListItemBinding;
import app.webview.JsCallback;
import app.webview.StringListener;
import app.webview.StringReceiver;
import app.webview.WebViewBridge;
import app.webview.RequestOptions;
import webview.ShoppingCancelListener;
import webview.ErrorDialog;

import app.util.TaskRunner;

import app.sdk.RetailerSettings;
import app.sdk.SigningConfig;
import app.sdk.ConfigStore;

import app.crypto.GroceryLogger;

import app.core.CameraZoomController;

import app.grocery.ui.GroceryShoppingViewModel;
import app.grocery.ui.GroceryActivityRunnable;
import app.grocery.ui.ShoppingEventHandler;
import app.grocery.ui.GroceryHelpers;

import app.support.JsonResponse;
import app.support.TimerListener;
import app.support.DelayedTask;

import support.DeliveryStateMapper;

import text.StringJoiner;

import views.ViewSupport;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroceryIntegratedShoppingActivity extends h.k_2 implements WebViewBridge, TimerListener, StringReceiver, StringListener, ShoppingCancelListener, GroceryListener {

    /**
     * Static and shared by all instances; assigned in onCreate. Most methods use it without a null
     * check, so it must be set before page or script callbacks arrive.
     */
    public static ArrayList<RetailerSettings> retailers;

    /** The same list as retailers: the items handed to the session (SigningConfig.items). */
    public static final ArrayList sessionItems = SigningConfig.items;

    /**
     * Timer ids come back in onTick and must stay distinct. The login timer uses id 0 directly, so
     * no other timer may use 0.
     */
    public final int checkoutTimerId = 1;
    public DelayedTask checkoutTimer;

    public DelayedTask loginTimer;

    public final int createAccountTimerId = 2;
    public DelayedTask createAccountTimer;

    public final int injectionTimerId = 3;
    public DelayedTask injectionTimer;

    public DeliveryOption option;
    public WebView webView;
    public TextView closeButton;
    public RequestOptions webController;
    public ConstraintLayout rootLayout;
    public DelegatingAdapter binding;
    public int currentMode;
    public int currentAction;
    public int selectedIndex = 0;
    public long firstButtonCountTime = 0;
    public String receiptData = null;
    public boolean shoppingCompleted = false;
    public ConfigStore configStore;
    public RetailerPickerFragment retailerPicker;
    /**
     * Starts false, so onLoginSucceeded makes the forced redirect on the first confirmed login. It
     * is set to true before redirecting, so the redirect happens once.
     */
    public boolean loginRedirected = false;
    public EventListItemBinding savingDialog = null;
    public boolean authSatisfied = false;
    public boolean completionHandled = false;
    public boolean apiResponseHandled = false;
    public boolean orderWizardTracked = false;

    public final void showStoreUnavailable() {
        Locale locale = Locale.US;
        String msg = GroceryHelpers.concat3("Sorry, ", this.option.displayName, " is unavailable at this time. Please try again later.");
        new ErrorDialog(this, this, "7500").show("Store Unavailable", msg, null, false);
    }

    /**
     * Mode 2 cancels through SdkHolder; other modes report a user cancel to the shopping list. The
     * activity always finishes.
     */
    public final void cancelShopping() {
        if (this.currentMode == 2) {
            SdkHolder.cancelShopping();
        } else {
            ConfigStore store = this.configStore;
            if (store != null) {
                String msg = getString(R.string.msg_user_canceled_shopping);
                ((ShoppingListFragment) store).completeOnlineShopping(true);
            }
        }
        finish();
    }

    public final void resetToShopping() {
        this.currentAction = 7;
        CollectionUtils.setChildVisibility(this.rootLayout, R.id.navbar, true);
        CollectionUtils.setChildVisibility(this.rootLayout, R.id.vendorLogin, false);

        TextView titleText = (TextView) findViewById(R.id.ab_grocery_shopping_title);
        if (titleText != null) {
            titleText.setText(R.string.grocery_shopping);
            titleText.announceForAccessibility(titleText.getText());
        }

        this.webController.load(this.option.launchPage, false);

        // Cap the selected index at the max retailers count
        int maxIndex = retailers.size();
        // With an empty list this leaves -1.
        if (this.selectedIndex >= maxIndex) {
            this.selectedIndex = maxIndex - 1;
        }
    }

    public final void setCloseButtonVisible(boolean visible) {
        Log.d("ctrlbtn", "Show close button called with " + visible);
        if (this.closeButton != null) {
            if (visible) {
                Log.d("ctrlbtn", "Showing close button");
                this.closeButton.setText(R.string.close);
                this.closeButton.setVisibility(View.VISIBLE);
            } else {
                Log.d("ctrlbtn", "Hiding close button");
                this.closeButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A running create-account timer means this was already shown; a second poller is not started.
     */
    public final void showCreateAccount() {
        if (this.createAccountTimer == null) {
            String title = getString(R.string.create_account_title, this.option.displayName);

            TextView titleText = (TextView) findViewById(R.id.ab_grocery_shopping_title);
            if (titleText != null) {
                titleText.setText(title);
                titleText.announceForAccessibility(titleText.getText());
            }

            this.currentAction = 4;

            this.createAccountTimer = new DelayedTask(this.createAccountTimerId, 4000L, this);
            this.createAccountTimer.start();
        }
    }

    /**
     * The option's script is a format string whose %s receives the bridge call. Results arrive in
     * accept2. It is injected only in action 9.
     */
    public final void injectUnloadCheckout() {
        if (this.currentAction == 9) {
            CollectionUtils.setChildVisibility(this.rootLayout, R.id.navbar, false);
            CollectionUtils.setChildVisibility(this.rootLayout, R.id.vendorLogin, false);

            if (this.option.useUnloadCheckoutJs) {
                Log.v("injectUnloadCheckout", "Injecting the JS");
                String script = String.format(Locale.US, this.option.unloadCheckoutJs, "javascript:taltetor.callToMobileApp(message);");
                this.webController.injectScript(script, this);
            }
        }
    }

    /**
     * The timer is stopped and cleared first, so the next buttonCount message can start a new one.
     * Reinjection runs on the UI thread.
     */
    private void handleInjectionTimer() {
        if (this.injectionTimer != null) {
            Log.v("handleInjectionTimer", "Stopping timer");
            this.injectionTimer.stop();
            this.injectionTimer = null;

            Log.v("handleInjectionTimer", "Reinjection");
            try {
                this.runOnUiThread(new GroceryActivityRunnable(this, 1));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on every page start and every onNavigationFailed, so each page gets the interceptor
     * again. Any failure is swallowed so page callbacks continue.
     */
    public final void injectApiInterceptor() {
        try {
            boolean isIntegrated = this.currentMode == 6 || this.currentMode == 7 || this.currentMode == 8;
            if (isIntegrated && this.option != null && this.webController != null) {
                if (this.option.hasOrderInterceptor()) {
                    String interceptorScript = InterceptorScripts.buildInterceptorScript(this.option.orderInterceptor);
                    if (!InputValidator.isValid(interceptorScript) || TextUtils.isEmpty(interceptorScript)) {
                        return;
                    } else {
                        this.webController.injectScript(interceptorScript, this);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Resetting firstButtonCountTime restarts the 5000 ms window used by buttonCount messages.
     */
    private void injectAddToCartButtonClickHandler() {
        this.currentAction = 7;
        this.firstButtonCountTime = 0;

        Log.v("injectAddToCartButtonClickHandler", "Injecting the JS");
        String script = String.format(Locale.US, this.option.addToCartJs, "javascript:taltetor.callToMobileApp(message);");
        this.webController.injectScript(script, this);
    }

    /**
     * The login poll uses timer id 0. It starts only when the option asks for it and none is
     * running.
     */
    public final void showLogin() {
        this.currentAction = 3;
        String string = this.getString(R.string.login_title, this.option.displayName);
        TextView titleText = (TextView) this.findViewById(R.id.ab_grocery_shopping_title);
        if (titleText != null) {
            titleText.setText(string);
            titleText.announceForAccessibility(string);
        }

        if (this.loginTimer == null && this.option.shouldCheckForLoginComplete) {
            this.loginTimer = new DelayedTask(0, 4000L, this);
            this.loginTimer.start();
        }
    }

    /**
     * Checks the login state via the vendor API when the partner supports it,
     * otherwise by the current URL.
     */
    public final void checkLoginState() {
        String urlString = this.webController.currentUrl();

        boolean useApiCheck = GroceryVendorApi.getInstance() != null
                && GroceryVendorApi.getInstance().supportsLoginCheck(this.option.partner);

        // Login is checked only in action 3 or mode 2, and never without a URL. The API check
        // reports its result asynchronously.
        if (urlString != null && (this.currentAction == 3 || this.currentMode == 2)) {
            if (useApiCheck) {
                // The result comes back asynchronously
                GroceryVendorApi.getInstance().startLoginCheck(
                        SdkHolder.currentRequest(), this, false);
            } else {
                // Fall back to URL-based check
                if (this.checkLoginComplete(urlString)) {
                    this.onLoginSucceeded();
                }
            }
        }
    }

    /**
     * Called once the login is confirmed.
     */
    public final void onLoginSucceeded() {
        String finalPage = this.webController.currentUrl();

        // After creating an account, the first confirmed login loads the forced login page instead
        // of finishing.
        if (this.option.forceLoginAfterCreateAccount && !this.loginRedirected) {
            this.loginRedirected = true;
            this.webController.load(this.option.loginForceRedirect, false);
            return;
        }

        AnalyticsTracker.trackLoginSuccess(this.option.displayName);

        // Mode 2 connects the retailer: the WebView is stopped and destroyed, the state is
        // persisted before the picker reads it, and the activity finishes. Modes 1 and 4 switch to
        // mode 1, action 6 so that resumeAfterAction returns to shopping.
        if (this.currentMode == 2) {
            boolean needsStoreSelect = this.option.requiresStoreName;
            this.cancelTimers();

            WebView controllerView = this.webController.webView;
            try {
                controllerView.stopLoading();
                controllerView.destroy();
            } catch (Exception e) {
            }

            this.currentAction = 5;
            DeliveryOptionState optionState = SdkHolder.optionState;
            optionState.persist();
            if (this.retailerPicker != null) {
                this.retailerPicker.connectRetailer(optionState.getOptionData());
            }
            this.finish();
        } else if (this.currentMode == 1 || this.currentMode == 4) {
            this.currentAction = 6;
            this.currentMode = 1;
            this.resumeAfterAction();
        }
    }

    /**
     * Called with the order details fetched from the vendor API.
     */
    @Override
    public final void onOrderListReceived(JsonResponse data) {
        Log.v("GroceryIntegratedShoppingActivity", "onOrderDetailsReceived outside");
        if (data != null) {
            AnalyticsTracker.trackReceiptCaptured(this.option.displayName, false);
            SdkHolder.writeReceipt(SdkHolder.getOption(SdkHolder.currentRequest()), data.toString(), "application/json", "json");
            // For Walmart, the API's separate order WebView is stopped and released once its data
            // has arrived.
            if (this.option.partner == DeliveryOptionRequest.Walmart) {
                Log.v("GroceryIntegratedShoppingActivity", "onOrderDetailsReceived");
                GroceryVendorApi.getInstance().webView.stopLoading();
                GroceryVendorApi.getInstance().webView = null;
            }
        } else {
            AnalyticsTracker.trackCheckoutError("Failed to process receipt file", "Empty (json) shopping list");
        }
        // savingDialog must already be set; handleCheckoutComplete creates it before asking for
        // the order list.
        this.savingDialog.dismissDialog();
    }

    /**
     * The checks run in order: completion URL, an earlier auth result, then the auth-key script.
     * That script answers later through accept, so this returns false for now and a later tick
     * sees the result.
     */
    public final boolean checkLoginComplete(String urlString) {
        if (SdkHolder.isCompletionUrl(this.option, urlString)) {
            return true;
        } else if (this.authSatisfied) {
            return true;
        } else if (this.option.useAuthKeyForLogin) {
            this.webController.injectAuthKey(this.option.authKey, this);
            return false;
        } else {
            return false;
        }
    }

    /**
     * Runs its body once per activity; completionHandled turns later calls into no-ops. Each first
     * run adds one to "significantEventCount" in the "GroceryConnectSDKPreferences" file, so 3
     * completed checkouts leave it at 3.
     */
    public final void handleCheckoutComplete() {
        if (this.completionHandled) return;
        this.completionHandled = true;
        int significantEvents = ((AnyListApp) AppHolder.getContext().app).getSharedPreferences("GroceryConnectSDKPreferences", Context.MODE_PRIVATE).getInt("significantEventCount", 0);
        ++significantEvents;
        SharedPreferences.Editor editor = ((AnyListApp) AppHolder.getContext().app).getSharedPreferences("GroceryConnectSDKPreferences", Context.MODE_PRIVATE).edit();
        editor.putInt("significantEventCount", significantEvents);
        editor.apply();
        this.setCloseButtonVisible(true);
        ActionBarHelper actionBar = this.getActionBarHelper();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(false);
            actionBar.setHomeIndicator(null);
        }
        TextView titleText = (TextView) this.findViewById(R.id.ab_grocery_shopping_title);
        if (titleText != null) {
            titleText.setText(R.string.checkout);
            titleText.announceForAccessibility(titleText.getText());
        }
        // Checkout tracking and completeOnlineShopping(false) happen only on entering action 10.
        // configStore must be a ShoppingListFragment, or the cast throws.
        if (this.currentAction != 10) {
            this.currentAction = 10;
            AnalyticsTracker.trackCheckoutCompleted(SdkHolder.currentOption().displayName);
            ConfigStore store = this.configStore;
            if (store != null) {
                ((ShoppingListFragment) store).completeOnlineShopping(false);
            }
        }
        this.shoppingCompleted = true;
        // Fetch and save the order list via API (only if supported for this partner)
        GroceryVendorApi partner = GroceryVendorApi.getInstance();
        // When the partner has an order-list API, the receipt comes from onOrderListReceived. The
        // saving dialog shown here is dismissed there or in onFinished or onFailure.
        if (partner.supportsOrderList(SdkHolder.currentRequest())) {
            this.savingDialog = new EventListItemBinding(0, false);
            this.savingDialog.showSavingDialog(this);

            JsonResponse disposition = SdkHolder.getOption(SdkHolder.currentRequest()).apiCalls;
            // A missing "getOrderOption" means 1 (fetch the order list through the API). Value 2
            // waits for the page to be ready in this WebView. Any other value starts no fetch.
            final int action = disposition.has2("getOrderOption")
                    ? disposition.getInt("getOrderOption")
                    : 1;

            switch (action) {
                case 1:
                    partner.fetchOrderList(SdkHolder.currentRequest(), this, false);
                    break;

                case 2:
                    partner.waitForPageReady(SdkHolder.currentRequest(), this, this.webController);
                    break;
            }
        } else {
            // Without an order-list API, the cart-complete script is tried first. With an order
            // interceptor and no script, nothing is started here, because handleApiResponse writes
            // the receipt. Otherwise the stored page HTML is written, or a task is started to read
            // it when none is stored yet.
            if (this.option.useCartCompleteJs) {
                String script = String.format(Locale.US, this.option.cartCompleteJs, "javascript:taltetor.callToMobileApp(message);");
                this.webController.injectScript(script, this);
            } else if (!this.option.hasOrderInterceptor()) {
                if (this.receiptData == null) {
                    new TaskRunner(new ShoppingEventHandler(this));
                } else {
                    this.writeReceiptHtml();
                }
            }
        }
        CollectionUtils.setChildVisibility(this.rootLayout, R.id.navbar, false);
        CollectionUtils.setChildVisibility(this.rootLayout, R.id.vendorLogin, false);
    }

    /**
     * Handles a message sent from the injected JavaScript; the message name and its
     * parameters are separated by '$'.
     */
    @Override
    public final void accept2(final String arg) {
        // Messages from the injected scripts have the form "name$param1$param2". Names without a
        // case are ignored. The buttonCount and html cases read tabs[1] without a length check, so
        // a bare name throws and the message is dropped by the outer catch.
        Log.v("onJavascriptResult", "JS callback " + arg);

        try {
            String[] tabs = arg.split("\\$");
            if (tabs.length > 0) {
                switch (tabs[0]) {
                    case "buttonCount": {
                        String text = tabs[1];

                        // Only checks that the count is a number
                        if (InputValidator.isValid(text)) {
                            try {
                                Integer.parseInt(text);
                            } catch (NumberFormatException e) {
                            }
                        }

                        // The 5000 ms window starts at the first buttonCount message after the
                        // click handler was last injected, which resets this to 0. With the first
                        // message at t=0, a message at 4.9 s can still start the 500 ms
                        // reinjection timer, but one at 5.1 s cannot. Only one injection timer
                        // runs at a time.
                        if (this.firstButtonCountTime == 0) {
                            this.firstButtonCountTime = System.currentTimeMillis();
                        }

                        if (this.injectionTimer == null && (System.currentTimeMillis() - this.firstButtonCountTime) < 5000) {
                            Log.v("startInjectionTimer", "Starting timer");
                            this.injectionTimer = new DelayedTask(this.injectionTimerId, 500L, this);
                            this.injectionTimer.start();
                        }
                        break;
                    }

                    case "apiInterceptor": {
                        if (tabs.length > 1) {
                            String encodedResponse = tabs[1];
                            if (encodedResponse != null) {
                                this.handleApiResponse(encodedResponse);
                            }
                        }
                        break;
                    }

                    case "html":
                        Log.v("html", tabs[1]);
                        break;

                    // Ignored when an order interceptor is present, because the receipt then comes
                    // from the intercepted API response. The work runs on the UI thread, where the
                    // activity's views and WebView are used.
                    case "checkoutComplete": {
                        try {
                            if (this.option == null || !this.option.hasOrderInterceptor()) {
                                this.runOnUiThread(new GroceryActivityRunnable(this, 0));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }

                    case "ping":
                        Log.v("ping", arg);
                        break;

                    case "storeName":
                        break;

                    case "segmentTrack": {
                        if (tabs.length > 1 && tabs[1] != null) {
                            String event = tabs[1];
                            String parameter = null;
                            if (tabs.length >= 3) {
                                parameter = tabs[2];
                            }
                            Log.d("GIntegratedShoppingAct", "Received JS msg: " + event + (parameter != null ? (", with parameters: " + parameter) : "(no parameters)"));

                            // The summary event moves to mode 8, where onPageUpdateHistory watches
                            // for checkout trigger URLs. The detail event carries
                            // {"offers":[{"taltetorItemId":...}]}; each id is matched against
                            // retailer titles, and a parameter of one character or less is
                            // skipped.
                            if (event.equalsIgnoreCase("[App] ATCSummary - Added to Cart Summary")) {
                                this.currentMode = 8;
                            } else if (event.equalsIgnoreCase("[App] ATCSummary - Added to Cart Detail")) {
                                if (parameter != null && parameter.length() > 1) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(parameter);
                                        JSONArray orderSummary = jsonObject.getJSONArray("offers");
                                        for (int index = 0; index < orderSummary.length(); index++) {
                                            JSONObject offer = orderSummary.getJSONObject(index);
                                            String id = offer.getString("taltetorItemId");
                                            this.addItemByName(id);
                                        }
                                    } catch (JSONException e) {
                                        Log.d("GIntegratedShoppingAct", "Failed to parse JS message parameter as json (skipping item check): " + parameter);
                                        e.printStackTrace();
                                    }
                                }
                            }

                            // Every segmentTrack event is forwarded, after any mode change above.
                            AnalyticsTracker.trackJsonEvent(event, parameter);
                        }
                        break;
                    }

                    case "addToCart": {
                        if (tabs.length > 1 && tabs[1] != null) {
                            this.addItemByName(tabs[1]);
                        } else {
                            this.addItemAt(this.selectedIndex);
                        }
                        break;
                    }

                    // Each title is looked up again across the whole list. Two entries sharing a
                    // title therefore give four tracking calls.
                    case "addAllToCart": {
                        if (!retailers.isEmpty()) {
                            for (int i = 0; i < retailers.size(); ++i) {
                                RetailerSettings rs = retailers.get(i);
                                this.addItemByName(rs.title);
                            }
                        }
                        break;
                    }

                    case "unloadCheckout": {
                        Log.v("unloadCheckout", arg);
                        // Action 13 makes the next onNavigationFailed return to the shopping page.
                        this.currentAction = 13;
                        break;
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The payload is Base64, then UTF-8 text of a JSON array of intercepted calls. The first call
     * whose "response" parses as a JSON object or array is written as the receipt. After that the
     * flag makes every later call return at once. Entries that are not objects, or whose response
     * is empty or not JSON, are skipped.
     */
    public final void handleApiResponse(String encodedResponse) {
        if (this.apiResponseHandled) return;

        try {
            byte[] decodedBytes = Base64.decode(encodedResponse, Base64.DEFAULT);
            String decodedString = new String(decodedBytes, StandardCharsets.UTF_8);
            JSONArray interceptedCalls = new JSONArray(decodedString);
            for (int i = 0; i < interceptedCalls.length(); i++) {
                Object obj = interceptedCalls.get(i);
                if (!(obj instanceof JSONObject)) {
                    continue;
                }

                JSONObject callData = (JSONObject) obj;
                String response = callData.optString("response", null);
                if (!InputValidator.isValid(response) || TextUtils.isEmpty(response)) {
                    continue;
                }

                JSONObject jsonObject = null;
                JSONArray jsonArray = null;

                // Check if the response is a JSON Object
                try {
                    // The object parse is tried first; the array parse runs only if it fails, so
                    // text starting with "{" is never tried as an array.
                    jsonObject = new JSONObject(response);
                } catch (Exception e) {
                }

                // Check if the response is a JSON Array
                if (jsonObject == null) {
                    try {
                        jsonArray = new JSONArray(response);
                    } catch (Exception e) {
                    }
                }

                if (jsonObject != null || jsonArray != null) {
                    this.apiResponseHandled = true;
                    AnalyticsTracker.trackReceiptCaptured(this.option.displayName, true);
                    SdkHolder.writeReceipt(this.option, response, "application/json", "json");
                    return;
                }
            }
        } catch (Exception ignored) {
            // The flag is set only on success, so a decode or parse failure leaves later payloads
            // free to be handled.
            this.apiResponseHandled = false;
        }
    }

    /**
     * Out-of-range indexes and null entries are ignored, including the -1 that resetToShopping
     * leaves for an empty list.
     */
    public final void addItemAt(final int index) {
        if (index >= 0 && index < retailers.size()) {
            RetailerSettings retailer = retailers.get(index);
            if (retailer != null) AnalyticsTracker.trackAddToCart(this.option.name, retailer);
        }
    }

    /**
     * name must not be null. Every entry whose title matches, ignoring case, is tracked, not only
     * the first.
     */
    public final void addItemByName(final String name) {
        for (int index = 0; index < retailers.size(); ++index) {
            RetailerSettings r = retailers.get(index);
            if (name.equalsIgnoreCase(r.title)) {
                this.addItemAt(index);
            }
        }
    }

    @Override
    public final void onPageStarted(final String urlString) {
        Log.v("wv_onPageStarted", urlString);
        this.checkLoginState();
        this.injectApiInterceptor();
    }

    /**
     * When debugAllUrls is on, onPageUpdateHistory already tracks every URL, so this tracks only
     * in checkout-URL mode to avoid counting a URL twice.
     */
    public final void onDebugUrl(String urlString) {
        if (!this.option.debugAllUrls && this.option.debugCheckoutUrls) {
            AnalyticsTracker.trackDebugUrl(this.option.displayName, urlString);
        }
    }

    /**
     * Checkout-started tracking happens once on entering action 9. Each checkout URL restarts the
     * 4000 ms HTML poll and reads the HTML at once, but only when neither the cart-complete script
     * nor an interceptor supplies the order.
     */
    public final void onCheckoutPage() {
        if (this.currentAction != 9) {
            this.currentAction = 9;
            if (retailers != null) {
                int i = retailers.size();
                AnalyticsTracker.trackCheckoutStarted(this.option.displayName, i, false);
            }
        }

        if (this.checkoutTimer != null) {
            this.checkoutTimer.stop();
            this.checkoutTimer = null;
        }

        this.injectUnloadCheckout();

        if (!this.option.useCartCompleteJs && !this.option.hasOrderInterceptor()) {
            if (this.checkoutTimer == null) {
                this.checkoutTimer = new DelayedTask(this.checkoutTimerId, 4000L, this);
                this.checkoutTimer.start();
                this.requestPageHtml();
            }
        }
    }

    // Reads the page HTML unless the order is captured by the API interceptor
    public final void requestPageHtml() {
        if (this.option == null || !this.option.hasOrderInterceptor()) {
            RequestOptions controller = this.webController;
            ShoppingEventHandler handler = new ShoppingEventHandler(this);
            try {
                // The page HTML is delivered to ShoppingEventHandler through the callback.
                controller.webView.evaluateJavascript("(function(){return window.document.body.outerHTML;})();", new JsCallback(handler, 1));
            } catch (Exception e) {
            }
        }
    }

    private void handleCheckoutTimer() {
        Log.d("handleCheckoutTimer", "Polling for checkout shopping list");
        if (this.option == null || !this.option.hasOrderInterceptor()) {
            this.requestPageHtml();
        }
    }

    /**
     * Acts only in action 4. The API check answers asynchronously; the URL check finishes at once
     * on success.
     */
    private void handleCreateAccountTimer() {
        String urlString = this.webController.currentUrl();
        if (this.currentAction == 4) {
            // Try API-based check first
            if (GroceryVendorApi.getInstance().supportsLoginCheck(this.option.partner)) {
                GroceryVendorApi.getInstance().startLoginCheckFor(SdkHolder.currentRequest(), this.option, this);
            } else if (this.checkLoginComplete(urlString)) {
                this.finishShopping();
            }
        }
    }

    /**
     * The wizard is tracked once per activity. The checkout is completed here only when the
     * partner has an order-list API.
     */
    public final void onOrderListDetected() {
        if (!this.orderWizardTracked) {
            AnalyticsTracker.trackPostCheckoutWizard(this.option.displayName);
            this.orderWizardTracked = true;
        }
        GroceryVendorApi partner = GroceryVendorApi.getInstance();
        if (partner.supportsOrderList(SdkHolder.currentRequest())) {
            this.handleCheckoutComplete(); // Save the order list
        }
    }

    @Override
    public final void accept(final String checkResult) {
        if (checkResult.equalsIgnoreCase("null")) {
            this.authSatisfied = false;
        } else {
            String authValue = this.option.authValue;
            if (authValue.startsWith("{")) {
                JsonResponse json = JsonResponse.fromEscapedString(checkResult);
                String token = authValue.substring(authValue.indexOf("}") + 1);
                this.authSatisfied = json != null && json.hasValue(token);
            } else if (authValue.startsWith("[")) {
                // Using operator support
                String result = checkResult.replace("\"", "");
                String authedValue = authValue.substring(authValue.indexOf("]") + 1);
                String operator = authValue.substring(1, authValue.indexOf("]"));
                this.authSatisfied = false;
                if (!authedValue.isEmpty()) {
                    int checkValue = Integer.parseInt(result);
                    int authToken = Integer.parseInt(authedValue);
                    if (operator.equalsIgnoreCase(">") && checkValue > authToken) {
                        this.authSatisfied = true;
                    } else if (operator.equalsIgnoreCase("<") && checkValue < authToken) {
                        this.authSatisfied = true;
                    } else if (operator.equalsIgnoreCase("=") && checkValue == authToken) {
                        this.authSatisfied = true;
                    }
                }
            }
        }

        // For Shipt, resuming does not wait for authSatisfied; it only needs action 6 in mode 1.
        if (this.authSatisfied || this.option.partner == DeliveryOptionRequest.Shipt) {
            if (this.currentAction == 6 && this.currentMode == 1) {
                this.resumeAfterAction();
            }
        }
    }

    /**
     * Called when the page URL changes, also without a page load.
     */
    @Override
    public final void onUrlChanged(final String urlString) {
        this.onPageUpdateHistory(urlString);
    }

    public final void onPageUpdateHistory(final String urlString) {

        if (this.checkoutTimer != null) {
            this.checkoutTimer.stop();
            this.checkoutTimer = null;
        }

        Log.d("GroceryShoppingAct", "onPageUpdateHistory " + urlString);
        Log.d("GroceryShoppingAct", "currentMode: " + GroceryHelpers.integratedScreenName(this.currentMode) + ", currentAction: " + StringJoiner.actionName(this.currentAction));

        if (this.option.debugAllUrls) {
            AnalyticsTracker.trackDebugUrl(this.option.displayName, urlString);
        }

        // Integrated shopping needs the global switch not disabled, the option enabled, mode 6, 7
        // or 8, and a real URL rather than about:blank.
        boolean isIntegratedShopping = !SigningConfig.getSettings().integratedShoppingDisabled && this.option.integratedShoppingEnabled && (this.currentMode == 6 || this.currentMode == 7 || this.currentMode == 8) && urlString != null && !urlString.equalsIgnoreCase("about:blank");
        integratedCheck:
        if (isIntegratedShopping) {
            // In mode 8, a case-insensitive match on a trigger URL moves to mode 7. That URL is
            // then not itself tested as an order-complete URL.
            if (this.currentMode == 8 && this.option.checkoutTriggerUrls != null) {
                String lowerCaseCompare = urlString.toLowerCase();
                for (String urlToken : this.option.checkoutTriggerUrls) {
                    if (lowerCaseCompare.contains(urlToken.toLowerCase())) {
                        AnalyticsTracker.trackCheckoutStarted(this.option.name, retailers.size(), true);
                        this.currentMode = 7;
                        // Skips the completion check below for this URL
                        break integratedCheck;
                    }
                }
            }
            if (this.currentMode == 7) {
                for (String urlToken : this.option.orderCompleteTokens) {
                    // The token is lowercased but the URL is not, so a match needs the URL's own
                    // text to be lowercase at that point. Several matching tokens call
                    // handleCheckoutComplete repeatedly; completionHandled makes the extra calls
                    // return at once.
                    if (urlString.contains(urlToken.toLowerCase())) {
                        Log.d("GroceryIntShopAct", "Completed checkout with using Integrated Shopping");
                        this.handleCheckoutComplete();
                    }
                }
            }
        }

        // The Shipt login URL is checked before the generic loginPage check and returns before any
        // checkout token is looked at.
        if (this.option.partner == DeliveryOptionRequest.Shipt && urlString.contains("shop.shipt.com/login")) {
            this.showLogin();
            return;
        }

        DeliveryOptionState optionState = SdkHolder.optionState;
        String loginPageUrl;
        if (this.option != null && InputValidator.isValid(loginPageUrl = this.option.loginPage) && !TextUtils.isEmpty(loginPageUrl) && urlString.contains(loginPageUrl)) {
            this.showLogin();
            return;
        }

        // Pre-checkout URLs set action 9 and may inject the unload script, but return without
        // starting the checkout poll or the checkout-started tracking done by onCheckoutPage.
        if (SdkHolder.matchesAny(urlString, this.option.preCheckoutTokens)) {
            this.onDebugUrl(urlString);

            this.currentAction = 9;

            CollectionUtils.setChildVisibility(this.rootLayout, R.id.vendorLogin, false);
            CollectionUtils.setChildVisibility(this.rootLayout, R.id.navbar, false);

            TextView titleText = (TextView) this.findViewById(R.id.ab_grocery_shopping_title);
            if (titleText != null) {
                titleText.setText(R.string.checkout);
                titleText.announceForAccessibility(titleText.getText());
            }

            if (this.option.useUnloadCheckoutJs) {
                Log.v("injectUnloadCheckout", "Injecting the JS");
                String script = String.format(Locale.US, this.option.unloadCheckoutJs, "javascript:taltetor.callToMobileApp(message);");
                this.webController.injectScript(script, this);
            }
            return;
        } else if (SdkHolder.matchesAny(urlString, this.option.checkoutTokens)) {
            this.onDebugUrl(urlString);
            this.onCheckoutPage();
            return;
        } else if (SdkHolder.matchesAny(urlString, this.option.orderDetailsTokens)) {
            this.onDebugUrl(urlString);
            this.onCheckoutPage();
            return;
        } else if (SdkHolder.matchesAny(urlString, this.option.orderCompleteTokens)) {
            this.onDebugUrl(urlString);
            this.handleCheckoutComplete();
            return;
        }

        // Screen classes 4 and 5 both reinject the add-to-cart click handler.
        int screenData = this.option.classify(urlString);

        boolean check = screenData == 4;
        if (!check) {
            if (screenData != 5) {
                check = false;
            } else {
                check = true;
            }
        }

        if (check) {
            this.injectAddToCartButtonClickHandler();
            return;
        }

        if (SdkHolder.matchesAny(urlString, this.option.orderWizardBeginTokens)) {
            this.onOrderListDetected();
            return;
        }

        // Re-entering the completion handler in action 10 does no more work after the first run,
        // because completionHandled is already set.
        if (this.currentAction == 10) {
            this.handleCheckoutComplete();
        }
    }

    @Override
    public final void onNavigationFailed(final String urlString) {
        Log.v("onPageFinished", urlString);
        Log.d("Checkout", "currentMode: " + GroceryHelpers.integratedScreenName(this.currentMode) + ", currentAction: " + StringJoiner.actionName(this.currentAction));

        this.injectApiInterceptor();

        int screenData = this.option.classify(urlString);

        // The add-all script is injected on every call when present, and this activity is set as
        // the controller callback for its result.
        if (this.option.addAllToCartJs != null && !this.option.addAllToCartJs.isEmpty()) {
            String script = String.format(Locale.US, this.option.addAllToCartJs, "javascript:taltetor.callToMobileApp(message);");
            this.webController.injectScript(script, this);
            this.webController.callback = this;
        }

        // Action 13, set by the unloadCheckout message, returns to the shopping page before the
        // new page's state is handled.
        if (this.currentAction == 13) {
            this.resetToShopping();
        }

        // Java matches case labels, not positions. Cases 11 and 13 are still found even though
        // they follow default. The default block runs for unlisted states and, through
        // fall-through, for state 10. It ends with break, so it never continues into case 11.
        switch (DeliveryStateMapper.mapState(screenData)) {
            case 0:
            case 2:
                this.resumeAfterAction();
                return;

            case 1:
            case 12:
                break;

            case 3:
            case 4:
                this.injectAddToCartButtonClickHandler();
                break;

            case 5:
                // State 5 reinjects the click handler only while shopping in action 7.
                if (this.currentAction == 7) {
                    this.injectAddToCartButtonClickHandler();
                    return;
                }
                break;

            case 7:
                this.injectUnloadCheckout();
                return;

            case 9:
                this.showLogin();
                return;

            case 10:
                if (this.currentMode == 6 && this.currentAction == 7) {
                    this.webController.callback = this;
                }
                // falls through to the mode-based handling

            default: {
                int mode = this.currentMode;
                if (mode == 2 || mode == 4) {
                    this.showLogin();
                    return;
                }
                if (mode == 3) {
                    this.showCreateAccount();
                    return;
                }
                if (mode == 1) {
                    this.resumeAfterAction();
                    return;
                }
                break;
            }

            case 11:
                this.showCreateAccount();
                return;

            case 13: {
                boolean needsStoreSelect = this.option.requiresStoreName;
                if (this.currentMode == 5) {
                    this.currentAction = 6;
                    this.currentMode = 1;
                    this.resumeAfterAction();
                    return;
                }
                break;
            }
        }
    }

    /**
     * Called for resources loaded by the web page; detects the Instacart order wizard.
     */
    @Override
    public final void onResourceLoad(final String arg) {
        // Only Instacart container resources are checked for order-wizard tokens. Any Throwable is
        // swallowed so resource callbacks never fail.
        try {
            if (this.option.isInstacart() && arg.contains("https://www.instacart.com/v3/containers/")) {
                DeliveryOption vendor = this.option;
                DeliveryOptionState status = SdkHolder.optionState;
                if (SdkHolder.matchesAny(arg, vendor.orderWizardBeginTokens)) {
                    this.onOrderListDetected();
                    return;
                }
                boolean needsStoreSelect = this.option.requiresStoreName;
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public final void onLoadingChanged(final boolean loading) {
        if (!loading) {
            return;
        }
        if (this.currentAction == 4) {
            this.finishShopping();
        } else if (this.currentAction == 3 || this.currentMode == 2 || this.currentMode == 4) {
            this.onLoginSucceeded();
        }
    }

    @Override
    public final void onTick(int tickId) {
        if (tickId == 0) {
            this.checkLoginState();
        } else if (tickId == this.checkoutTimerId) {
            this.handleCheckoutTimer();
        } else if (tickId == this.createAccountTimerId) {
            this.handleCreateAccountTimer();
        } else if (tickId == this.injectionTimerId && this.injectionTimer != null) {
            this.handleInjectionTimer();
        }
    }

    @Override
    public final void onError(final String msg, final int errorCode, final String urlString) {

        Log.v("onPageError", "Error Code: " + errorCode + ", Description: " + msg + ", URL: " + urlString);

        if (errorCode == 7500) {
            // Check if this is a vendor domain or third-party
            Log.e("onPageError", "SSL Error detected. Starting domain check...");
            if (urlString != null && this.option != null) {

                Log.e("onPageError", "failingUrl is not null and partnerDetails is not null");

                // Try to get vendor domain from baseUrl
                String vendorDomain = this.option.baseUrl;
                Log.e("onPageError", "vendorDomain from getBaseUrl(): " + vendorDomain);

                if (vendorDomain != null) {

                    Log.e("onPageError", "vendorDomain is not null, attempting to parse URLs");

                    if (!vendorDomain.startsWith("http://") && !vendorDomain.startsWith("https://")) {
                        vendorDomain = "https://" + vendorDomain;
                        Log.e("onPageError", "Added protocol to vendorDomain: " + vendorDomain);
                    }

                    try {
                        URL vendorUrl = new URL(vendorDomain);
                        String vendorHost = vendorUrl.getHost();
                        Log.e("onPageError", "Parsed vendor host: " + vendorHost);

                        URL failedUrl = new URL(urlString);
                        String failedHost = failedUrl.getHost();
                        Log.e("onPageError", "Parsed error host: " + failedHost);

                        // Check if error is from vendor domain or a third party
                        if (failedHost.contains(vendorHost) || vendorHost.contains(failedHost)) {
                            // Vendor domain issue - show error
                            Log.e("onPageError", "Domain match found! Showing unavailable message");
                            this.showStoreUnavailable();
                        } else {
                            // Third-party SSL error - ignore
                            Log.e("onPageError", "SSL error on third-party domain (ignored): " + urlString);
                        }
                    } catch (Exception e) {
                        // Error parsing URLs - default to showing error
                        Log.e("onPageError", "Exception during URL parsing: " + e.getMessage());
                        e.printStackTrace();
                        this.showStoreUnavailable();
                    }
                } else {
                    // No domain info available - default to showing error
                    Log.e("onPageError", "vendorDomain is null, showing unavailable message");
                    this.showStoreUnavailable();
                }
            } else {
                // No URL info available - default to showing error
                Log.e("onPageError", "Either failingUrl or partnerDetails is null. failingUrl=" + urlString + ", partnerDetails=" + this.option);
                this.showStoreUnavailable();
            }
        }

        if (urlString != null) {
            this.onPageUpdateHistory(urlString);
        }
    }

    /**
     * Each timer is stopped and cleared, so the show and check methods can start new ones later.
     */
    public final void cancelTimers() {
        if (this.loginTimer != null) {
            this.loginTimer.stop();
            this.loginTimer = null;
        }
        if (this.checkoutTimer != null) {
            this.checkoutTimer.stop();
            this.checkoutTimer = null;
        }
        if (this.createAccountTimer != null) {
            this.createAccountTimer.stop();
            this.createAccountTimer = null;
        }
        if (this.injectionTimer != null) {
            this.injectionTimer.stop();
            this.injectionTimer = null;
        }
    }

    /**
     * Action 6 in mode 1 returns to shopping in action 7 with all timers cancelled. Otherwise
     * login is checked again, except in action 14 or mode 5.
     */
    public final void resumeAfterAction() {
        int action = this.currentAction;
        if (action == 6 && this.currentMode == 1) {
            this.cancelTimers();
            this.currentAction = 7;

            TextView titleText = (TextView) this.findViewById(R.id.ab_grocery_shopping_title);
            if (titleText != null) {
                titleText.setText(R.string.grocery_shopping);
                titleText.announceForAccessibility(titleText.getText());
            }
        } else if (action != 14 && this.currentMode != 5) {
            this.checkLoginState();
        }
    }

    @Override
    public final void onFinished() {
        if (this.savingDialog != null) {
            this.savingDialog.dismissDialog();
        }
    }

    @Override
    public final void onFailure() {
        if (this.savingDialog != null) {
            this.savingDialog.dismissDialog();
        }
    }

    @Override
    public final void onDialogClosed() {
        this.cancelTimers();

        WebView controllerView = this.webController.webView;
        try {
            controllerView.stopLoading();
            controllerView.destroy();
        } catch (Exception ignored) {
        }

        this.cancelShopping();
    }

    /**
     * Skipped when an order interceptor captures the receipt. Empty HTML after unescaping is
     * tracked as an error and nothing is written.
     */
    public final void writeReceiptHtml() {
        if (this.option != null && this.option.hasOrderInterceptor()) {
            return;
        }

        AnalyticsTracker.trackReceiptCaptured(this.option.displayName, false);
        String html = InputValidator.unescapeString(this.receiptData);
        if (!InputValidator.isValid(html) || TextUtils.isEmpty(html)) {
            AnalyticsTracker.trackCheckoutError("Failed to generate receipt file", "Empty (html) shopping list");
        } else {
            SdkHolder.writeReceipt(this.option, html, "text/html", "htm");
        }
    }

    /**
     * The option is cleared before the state is persisted and handed to the picker.
     */
    public final void finishShopping() {
        String string = this.webController.currentUrl();
        boolean logged = this.option.requiresStoreName;

        this.cancelTimers();

        WebView controllerView = this.webController.webView;
        try {
            controllerView.stopLoading();
            controllerView.destroy();
        } catch (Exception e) {
        }

        SdkHolder.clearOption(this.option);
        DeliveryOptionState optionState = SdkHolder.optionState;
        optionState.persist();
        if (this.retailerPicker != null) {
            this.retailerPicker.connectRetailer(optionState.getOptionData());
        }
        this.finish();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();

        this.cancelTimers();

        WebView controllerView = this.webController.webView;
        try {
            controllerView.stopLoading();
            controllerView.destroy();
        } catch (Exception ignored) {
        }

        Log.d("ctrlbtn", "onBackPressed() isShoppingCompleted = " + this.shoppingCompleted);

        if (!this.shoppingCompleted) {
            this.cancelShopping();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {

        // Hidden until handleCheckoutComplete shows it as the way out after checkout.
        this.closeButton = new TextView(this);
        this.closeButton.setTextColor(Color.WHITE);
        this.closeButton.setPadding(5, 5, 35, 5);
        this.closeButton.setTypeface(null, 1);
        this.closeButton.setTextSize(14.0f);
        this.closeButton.setTypeface(AppHolder.getTypeface());
        this.closeButton.setVisibility(View.GONE);

        MenuItem closeMenuItem = menu.add(0, 1, 1, R.string.close);
        closeMenuItem.setActionView(this.closeButton).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        this.closeButton.setOnTouchListener(new TouchHandler(this, 2));

        this.setCloseButtonVisible(false);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        Log.d("ctrlbtn", "onOptionsItemSelected() called");
        // Home during checkout, action 9, returns to the shopping page instead of leaving.
        if (item.getItemId() == android.R.id.home) {
            if (this.currentAction == 9) {
                Log.d("ctrlbtn", "Home btn pressed and currentAction is Checkout");
                this.resetToShopping();
            } else {
                Log.d("ctrlbtn", "Home btn pressed and currentAction is NOT Checkout. calling onBackPressed()");
                onBackPressed();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.setUpEdgeToEdge(this);
        View view = this.getLayoutInflater().inflate(R.layout.activity_grocery_integrated_shopping, null, false);
        ConstraintLayout root = (ConstraintLayout) view;
        int missingId = R.id.groceryShoppingWebView;
        WebView foundWebView = (WebView) ViewBinder.findChildView(view, R.id.groceryShoppingWebView);
        if (foundWebView != null) {
            missingId = R.id.toolbar;
            if ((Toolbar) ViewBinder.findChildView(view, R.id.toolbar) != null) {
                this.binding = new DelegatingAdapter(root, foundWebView);
                this.rootLayout = root;
                this.setContentView(root);
                this.setupActionBar();

                z0_2 factory = this.getModelStore();
                x0_2 store = this.getDefaultModelFactory();
                CameraZoomController cameraZoomController = StringJoiner.createProvider(store, factory, store, this.getModelExtras());
                ClassRef classRef = ClassMappings.toClassRef(GroceryShoppingViewModel.class);
                String className = ClassNames.getClassName(classRef);
                if (className == null) {
                    GroceryLogger.reportError("Local and anonymous classes can not be ViewModels");
                    return;
                }
                // This key has the same form as the default ViewModelProvider key, so the same
                // view model is returned when the activity is recreated.
                String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + className;
                GroceryShoppingViewModel vm = (GroceryShoppingViewModel) cameraZoomController.getOrCreateViewModel(classRef, key);
                // The objects handed over through SigningConfig statics are taken only once and
                // then cleared. A recreated activity reads them from the view model instead, and a
                // later activity cannot pick up stale ones.
                if (!vm.started) {
                    RetailerPickerFragment listProvider = SigningConfig.callback;
                    SigningConfig.callback = null;
                    vm.listStore = listProvider;
                    ConfigStore stateProvider = SigningConfig.fragment;
                    SigningConfig.fragment = null;
                    vm.shopState = stateProvider;
                    vm.started = true;
                }

                this.retailerPicker = vm.listStore;
                this.configStore = vm.shopState;

                final String partnerName = this.getIntent().getStringExtra("partnerName");
                DeliveryOptionState optionState = SdkHolder.optionState;
                this.option = SdkHolder.getOption(DeliveryOptionRequest.valueOf(partnerName));

                // An unknown retailer reports a connection error to the picker and finishes
                // without loading any page.
                if (this.option == null) {
                    RetailerPickerFragment ui = this.retailerPicker;
                    if (ui != null) {
                        DeliveryOptionState optionState2 = SdkHolder.optionState;
                        optionState2.getOptionData();
                        ui.showConnectionError(this.getString(R.string.msg_unknown_retailer));
                    }
                    this.finish();
                } else {
                    // Every session starts in mode 6, action 7. The retailer list is taken from
                    // SigningConfig and shared through the static field.
                    this.currentMode = 6;
                    this.currentAction = 7;
                    retailers = SigningConfig.items;

                    this.webView = (WebView) this.binding.groceryShoppingWebView;
                    // JavaScript must be on before the page loads, because the injected scripts
                    // and HTML reads use evaluated JavaScript.
                    this.webView.getSettings().setJavaScriptEnabled(true);
                    this.webController = new RequestOptions(this.webView, this);

                    CookieManager manager = CookieManager.getInstance();
                    manager.setAcceptCookie(true);
                    // Third-party cookies are enabled for this WebView only.
                    manager.setAcceptThirdPartyCookies(this.webView, true);

                    String launchUrl = getIntent().getStringExtra("shoppingUrl");
                    this.webController.load(launchUrl, false);
                }

                ConstraintLayout padLayout = this.rootLayout;
                GroceryLogger insetsListener = new GroceryLogger(7);
                ViewSupport.setInsetsListener(padLayout, insetsListener);
                return;
            }
        }
        com.google.protobuf.a_2.k("Missing required view with ID: " + view.getResources().getResourceName(missingId));
    }

    private void setupActionBar() {
        Toolbar binding = (Toolbar) this.findViewById(R.id.toolbar);
        try {
            this.setToolbar(binding);
        } catch (IllegalStateException e) {
            // Keep going with the existing Action Bar
            java.lang.String msg = "Failed to set custom toolbar, using existing action bar: " + e.getMessage();
            Log.w("setupActionBar", msg);
        }

        // Set-up the custom toolbar
        ActionBarHelper ab = this.getActionBarHelper();
        if (ab != null) {
            // Back button drawable from the theme attribute
            TypedArray ta = obtainStyledAttributes(new TypedValue().data, new int[]{R.attr.GCSDKActionbarBackButton});
            Drawable backArrow = ta.getDrawable(0);
            ta.recycle();
            ab.setHomeButtonEnabled(true);
            ab.showTitle();
            ab.showLogo();
            ab.showCustomView();
            ab.hideCustomView();
            ab.setHomeIndicator(backArrow);
            ab.applyDefaults();

            TextView titleText = (TextView) this.findViewById(R.id.ab_grocery_shopping_title);
            if (titleText != null) {
                titleText.setText(R.string.grocery_shopping);
                titleText.announceForAccessibility(titleText.getText());
            }
        }
    }


    /** The cart page is ready: its HTML is read for the receipt. */
    public final void refreshCart() {
        this.requestPageHtml();
    }

    /** The page HTML arrived after the purchase: it is written as the receipt. */
    public final void processScannedItem() {
        this.writeReceiptHtml();
    }
}
