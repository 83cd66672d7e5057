/*
 * Drives an in-app web view through a grocery retailer's site: signing in or creating an account,
 * stepping through a shopping list by loading one search page per item, then detecting checkout
 * and order completion so a receipt can be captured. Two integers carry the flow: mode, parsed
 * once from the launch intent, and currentAction, which URL callbacks, JS bridge messages and
 * DelayedTask ticks read and rewrite. onUrlChanged and onNavigationFailed compare each URL against
 * the DeliveryOption's token lists and classifications to pick the next step, while timers poll
 * for login, checkout markup and script reinjection. The static shoppingList and currentIndex
 * select the item shown in the bottom bar.
 */
package com.taltetor.ems_grocery_shopping.feature.grocerydelivery;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.x0_2;
import androidx.lifecycle.z0_2;

import com.lorribex.anylist.AnyListApp;
import com.lorribex.anylist.R;

import compat.BaseCompatActivity;

import app.analytics.AnalyticsTracker;
import app.analytics.AppHolder;
import app.analytics.GroceryListener;
import app.analytics.GroceryVendorApi;
import app.analytics.SdkHolder;
import connect.SessionState;

import databinding.ActivityGroceryShoppingBinding;

import app.delivery.DeliveryOption;
import app.delivery.DeliveryOptionRequest;

import events.AnalyticsEvent;
import events.UserTraits;

import app.grocery.ui.GroceryHelpers;
import app.grocery.ui.GroceryShoppingBar;
import app.grocery.ui.GroceryShoppingViewModel;
import groceryui.HtmlResultHandler;
import groceryui.ShoppingRunnable;

import app.crypto.GroceryLogger;

import views.ViewSupport;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.WeakHashMap;

import json.JsonParser;

import app.ui.TouchHandler;

import app.ui.lists.RetailerPickerFragment;
import app.ui.lists.ShoppingListFragment;

import app.core.CameraZoomController;

import runtime.ClassMappings;
import reflect.ClassRef;

import app.sdk.RetailerSettings;
import app.sdk.ConfigStore;
import app.sdk.SigningConfig;

import shopping.ActionBarHelper;
import app.shopping.DeliveryIdStore;
import shopping.ShoppingBar;

import support.DeliveryStateMapper;

import app.support.DelayedTask;
import app.support.JsonResponse;
import app.support.TimerListener;

import app.util.TaskRunner;

import typetokens.TypeRef;

import helpers.ClassNames;
import util.EdgeToEdgeHelper;
import app.util.InputValidator;
import helpers.ViewBinder;
import util.ViewUtils;

import text.StringJoiner;

import webview.ErrorDialog;
import app.webview.JsCallback;
import webview.LoadingDialog;
import webview.ShoppingCancelListener;
import app.webview.StringListener;
import app.webview.StringReceiver;
import app.webview.WebViewBridge;
import webview.WebViewController;

/**
 * Implements several callback interfaces so the web view helper, DelayedTask timers, the vendor
 * API and injected scripts all report back to this one object; the callbacks share the fields
 * below, so the order in which they arrive decides which step runs next.
 */
public class GroceryShoppingActivity extends BaseCompatActivity implements WebViewBridge, TimerListener, StringReceiver, StringListener, ShoppingCancelListener, GroceryListener {
    /**
     * Static, so it is shared across instances and outlives this activity; loadShoppingList fills
     * it from SigningConfig.items, and currentIndex indexes into it.
     */
    public static ArrayList shoppingList;
    public ActivityGroceryShoppingBinding viewBinding;
    public WebViewController webViewHelper;
    public LinearLayout rootLayout;
    public DeliveryOption retailerConfig;
    public Typeface typeface;
    /**
     * Each timer field is non-null only while its DelayedTask is running. onTick tells them apart
     * by the id given to the constructor: 0 login poll, 1 checkout poll, 2 create-account poll, 3
     * add-to-cart reinjection, 5 login cleanup; the first three use 4000 ms and the last two 500
     * ms.
     */
    public DelayedTask loginTimer;
    public DelayedTask createAccountTimer;
    public DelayedTask checkoutTimer;
    public DelayedTask injectionTimer;
    public DelayedTask loginCleanupTimer;
    /**
     * Counts login-cleanup reinjections; showLoginView resets it to 0 when it starts that timer,
     * and onTick stops the timer once the count reaches 10.
     */
    public int reinjectionCount;
    public TextView itemsLeftView;
    public TextView closeView;
    /**
     * Set to this in onCreate; timer ticks and JS callbacks use it to post ShoppingRunnable work
     * with runOnUiThread.
     */
    public GroceryShoppingActivity activityRef;
    public String storeName;
    public WebView webView;
    public ShoppingBar shoppingView;
    public ConfigStore resultCallback;
    public RetailerPickerFragment hostCallback;
    /**
     * Launch mode parsed in onCreate: 1 store (shopping), 2 login only, 3 sign-up, 4 API login, 5
     * choose store. completeExit and resumeAfterStoreChoice later turn 4 and 5 into 1.
     */
    public int mode;
    /**
     * Step within the flow, written by the method entering that step (3 in showLoginView, 4 for
     * account creation, 6 when ready to shop, 7 while shopping, 9 at checkout, 10 after the order,
     * 13 after unloadCheckout, 14 while choosing a store); most callbacks branch on it together
     * with mode.
     */
    public int currentAction;
    /**
     * Ranges from 0 to shoppingList.size(); a value equal to size means the user has moved past
     * the last item, and updateNavigationButtons then offers checkout instead of next.
     */
    public int currentIndex = 0;
    /**
     * Time of the first buttonCount message since the add-to-cart script was last injected; 0
     * means none has arrived yet, and each injection resets it to 0.
     */
    public long buttonCountStartTime = 0L;
    /**
     * Receipt markup used by saveReceiptHtml; handleOrderComplete starts an HtmlResultHandler
     * fetch when this is still null.
     */
    public String shoppingListHtml = null;
    /**
     * Once true, onBackPressed does nothing, so the user leaves the completed order only through
     * the close action.
     */
    public boolean checkoutFinished = false;
    /**
     * One-shot guard: completeExit redirects to loginForceRedirect only the first time it runs for
     * retailers that force a login after account creation.
     */
    public boolean initialLoadDone = false;
    /**
     * Result of the last auth-value check in accept; isLoggedIn treats true as logged in even when
     * SdkHolder.isLoggedIn says no.
     */
    public boolean retailerCheckPassed = false;
    /**
     * Makes handleOrderComplete run its body at most once per activity instance, however many URLs
     * or callbacks report completion.
     */
    public boolean significantEventRecorded = false;
    public boolean checkoutTracked = false;
    /**
     * Loading dialog shown while order details are fetched; onResponse, onFailure and onFinished
     * dismiss it.
     */
    public LoadingDialog orderPoller = null;

    /**
     * Builds the launch intent; onCreate reads each extra back, so the key names here must match
     * the ones read there.
     */
    public static Intent newIntent(boolean isCurrentShoppingList, DeliveryOptionRequest partner, String partnerDetails, int mode) {
        Intent intent = new Intent((AnyListApp) AppHolder.getContext().app, GroceryShoppingActivity.class);
        intent.putExtra("isCurrentShoppingList", isCurrentShoppingList);
        intent.putExtra("partnerName", partner.name());
        // An empty partnerDetails is left out, so onCreate falls back to looking the retailer up
        // by partnerName.
        if (!partnerDetails.isEmpty()) {
            intent.putExtra("partnerDetails", partnerDetails);
        }
        // Stored as a name string; onCreate maps it back to the int mode and passes names it does
        // not recognise to GroceryLogger.throwIllegalArgument.
        intent.putExtra("mode", GroceryHelpers.viewName(mode));
        intent.putExtra("wasLoginCheckCompleted", false);
        return intent;
    }

    /**
     * Delegates with the same arguments, so both entry points build identical intents.
     */
    public static Intent createIntent(boolean isCurrentShoppingList, DeliveryOptionRequest partner, String partnerDetails, int mode) {
        return newIntent(isCurrentShoppingList, partner, partnerDetails, mode);
    }

    /** The item bar's next button (after its own listener): the next item (showNextItem). */
    public final void c0() {
        showNextItem();
    }

    /**
     * Saves the store name only for retailers that need one and only when InputValidator accepts
     * it, so an empty or invalid name never overwrites a stored one.
     */
    public final void persistStoreName() {
        if (this.retailerConfig.requiresStoreName && InputValidator.isValid(this.storeName)) {
            DeliveryIdStore.save(this.storeName);
        }
    }

    /**
     * Returns from checkout to item-by-item shopping: shows the nav bar, hides the checkout
     * button, reloads the launch page and sets currentAction to 7.
     */
    public final void showShoppingView() {
        this.currentAction = 7;
        ViewUtils.setVisible(this.rootLayout, R.id.navbar, true);
        ViewUtils.setVisible(this.rootLayout, R.id.vendorLogin, false);
        this.shoppingView.setCheckoutVisible(false);
        setTitleResource(R.string.grocery_shopping);
        this.webViewHelper.loadUrl(this.retailerConfig.launchPage, false);
        int size = shoppingList.size();
        // Pulls an index left past the end back onto the last item; with 5 items, an index of 5
        // becomes 4. An empty list yields -1, which showCurrentItem treats as having no item to
        // show.
        if (this.currentIndex >= size) {
            this.currentIndex = size - 1;
        }
        refreshItemView();
    }

    /**
     * Acts only while currentAction is 9, so a late call after the user has left checkout injects
     * nothing.
     */
    public final void injectCheckoutScript() {
        if (this.currentAction == 9) {
            ViewUtils.setVisible(this.rootLayout, R.id.navbar, false);
            ViewUtils.setVisible(this.rootLayout, R.id.vendorLogin, false);
            if (this.retailerConfig.useUnloadCheckoutJs) {
                Log.v("injectUnloadCheckout", "Injecting the JS");
                // String.format inserts the bridge call snippet into the script's format
                // placeholder; the commands accept2 handles (unloadCheckout, addToCart,
                // buttonCount, checkoutComplete) are the ones these scripts can report.
                this.webViewHelper.injectJs(String.format(Locale.US, this.retailerConfig.unloadCheckoutJs, new Object[]{"javascript:taltetor.callToMobileApp(message);"}), this);
            }
        }
    }

    /**
     * Starts at most one create-account poll: a running timer leaves the field non-null, so
     * repeated calls (from onNavigationFailed or onCreate) only set the title and action once.
     * Each tick, onTick case 2 checks login and calls exitShopping on success.
     */
    public final void startCreateAccountTimer() {
        if (this.createAccountTimer == null) {
            setTitleText(getString(R.string.create_account_title, this.retailerConfig.displayName));
            this.currentAction = 4;
            DelayedTask timer = new DelayedTask(2, 4000L, this);
            this.createAccountTimer = timer;
            timer.start();
        }
    }

    /**
     * Runs once login is detected and decides where to go next by mode: login-only sessions close,
     * store and API-login sessions continue into shopping, and any other mode stays where it is.
     */
    public final void completeExit() {
        this.webViewHelper.getCurrentUrl();
        DeliveryOption deliveryOption = this.retailerConfig;
        // For retailers with forceLoginAfterCreateAccount, the first detected login only redirects
        // to loginForceRedirect and returns; the next detection proceeds past this guard.
        if (deliveryOption.forceLoginAfterCreateAccount && !this.initialLoadDone) {
            this.initialLoadDone = true;
            this.webViewHelper.loadUrl(deliveryOption.loginForceRedirect, false);
            return;
        }
        AnalyticsTracker.trackLoginSuccess(deliveryOption.displayName);
        int currentMode = this.mode;
        // Login-only mode: save the store name, stop every timer and tear down the web view before
        // persisting the session and telling the host fragment, so no pending tick or page load
        // runs after finish().
        if (currentMode == 2) {
            persistStoreName();
            cancelTimers();
            WebView webView2 = this.webViewHelper.webView;
            try {
                webView2.stopLoading();
                webView2.destroy();
            } catch (Exception unused) {
            }
            this.currentAction = 5;
            SessionState state = SdkHolder.state;
            state.persist();
            RetailerPickerFragment retailerPickerFragment = this.hostCallback;
            if (retailerPickerFragment != null) {
                retailerPickerFragment.connectRetailer(state.getOptionData());
            }
            finish();
            return;
        }
        // Modes 1 and 4 both switch into store mode with currentAction 6, which is exactly the
        // pair continueFlow needs to start shopping.
        if (currentMode != 1 && currentMode != 4) {
            return;
        }
        this.currentAction = 6;
        this.mode = 1;
        continueFlow();
    }

    /**
     * Login detection shared by onPageStarted, the login poll (timer 0) and continueFlow; it acts
     * only while the login view is active (action 3) or in login-only mode, and only when the web
     * view has a URL.
     */
    public final void checkPageState() {
        String currentUrl = this.webViewHelper.getCurrentUrl();
        boolean supportsLoginCheck = GroceryVendorApi.getInstance() != null && GroceryVendorApi.getInstance().supportsLoginCheck(this.retailerConfig.partner);
        if (currentUrl != null && (this.currentAction == 3 || this.mode == 2)) {
            // When the vendor API can check login itself for this partner, that asynchronous check
            // replaces the URL test, and its answer arrives through another callback rather than
            // here.
            if (supportsLoginCheck) {
                GroceryVendorApi.getInstance().startLoginCheck(SdkHolder.getOptionRequest(), this, Boolean.FALSE);
                return;
            }
            if (isLoggedIn(currentUrl)) {
                completeExit();
            }
        }
    }

    /**
     * Enters the login step and starts two optional helpers: a 4 s poll that runs checkPageState
     * through onTick case 0, and a 500 ms timer that reinjects loginCleanupJs up to 10 times.
     */
    public final void showLoginView() {
        hideLoginOverlay();
        this.currentAction = 3;
        setTitleText(getString(R.string.login_title, this.retailerConfig.displayName));
        // Guarded by the null field so repeated login pages do not stack timers; the poll exists
        // only for retailers with shouldCheckForLoginComplete.
        if (this.loginTimer == null && this.retailerConfig.shouldCheckForLoginComplete) {
            DelayedTask timer = new DelayedTask(0, 4000L, this);
            this.loginTimer = timer;
            timer.start();
        }
        String str = this.retailerConfig.loginCleanupJs;
        if (str != null && !str.isEmpty() && this.loginCleanupTimer == null) {
            Log.v("loginCleanupInjectTimer", "Retailer requires login cleanup JS injection ");
            this.reinjectionCount = 0;
            DelayedTask timer = new DelayedTask(5, 500L, this);
            this.loginCleanupTimer = timer;
            timer.start();
        }
    }

    /**
     * Handles the order-complete page: counts a significant event in preferences, swaps the UI to
     * a close action, notifies the list fragment once, then captures the receipt either through
     * the vendor API's order list or from the page's markup.
     */
    public final void handleOrderComplete() {
        if (this.significantEventRecorded) {
            return;
        }
        this.significantEventRecorded = true;
        AnyListApp anyListApp = (AnyListApp) AppHolder.getContext().app;
        // Reads and increments the stored count, for example 2 becomes 3, then writes it with
        // apply(), which saves asynchronously.
        int count = anyListApp.getSharedPreferences("GroceryConnectSDKPreferences", 0).getInt("significantEventCount", 0) + 1;
        AnyListApp anyListApp2 = (AnyListApp) AppHolder.getContext().app;
        SharedPreferences.Editor edit = anyListApp2.getSharedPreferences("GroceryConnectSDKPreferences", 0).edit();
        edit.putInt("significantEventCount", count);
        edit.apply();
        setItemsLeftVisible(false);
        TextView textView = this.closeView;
        if (textView != null) {
            textView.setText(R.string.close);
            this.closeView.setVisibility(0);
        }
        setTitleResource(R.string.checkout);
        // Only the first entry into action 10 tracks completion and calls
        // completeOnlineShopping(false); the significantEventRecorded guard above already limits
        // the whole method to one run.
        if (this.currentAction != 10) {
            this.currentAction = 10;
            AnalyticsTracker.trackCheckoutCompleted(SdkHolder.currentOption().displayName);
            ConfigStore callback = this.resultCallback;
            if (callback != null) {
                ((ShoppingListFragment) callback).completeOnlineShopping(false);
            }
        }
        this.checkoutFinished = true;
        GroceryVendorApi instance = GroceryVendorApi.getInstance();
        DeliveryOptionRequest optionRequest = SdkHolder.getOptionRequest();
        // With an order-list API, the receipt comes from the vendor: the dialog stays up until
        // onResponse, onFailure or onFinished dismisses it.
        if (GroceryVendorApi.supportsOrderList(optionRequest)) {
            LoadingDialog loadingDialog = new LoadingDialog(0, false);
            this.orderPoller = loadingDialog;
            loadingDialog.show(this);
            JsonResponse jsonResponse = SdkHolder.getDeliveryOption(SdkHolder.getOptionRequest()).apiCalls;
            int orderOption;
            // getOrderOption defaults to 1, which fetches the order list directly; 2 waits for the
            // page to be ready first; any other value starts no request, leaving the dialog
            // showing.
            if (jsonResponse.has("getOrderOption")) {
                orderOption = jsonResponse.getInt("getOrderOption");
            } else {
                orderOption = 1;
            }
            if (orderOption != 1) {
                if (orderOption == 2) {
                    instance.waitForPageReady(SdkHolder.getOptionRequest(), this, this.webViewHelper);
                }
            } else {
                instance.fetchOrderList(SdkHolder.getOptionRequest(), this, Boolean.FALSE);
            }
        } else {
            DeliveryOption deliveryOption = this.retailerConfig;
            // Without an order-list API: a cart-complete script reports back through the bridge,
            // otherwise the markup is fetched now if none was captured, or the markup already held
            // is saved.
            if (deliveryOption.useCartCompleteJs) {
                this.webViewHelper.injectJs(String.format(Locale.US, deliveryOption.cartCompleteJs, new Object[]{"javascript:taltetor.callToMobileApp(message);"}), this);
            } else if (this.shoppingListHtml == null) {
                HtmlResultHandler handler = new HtmlResultHandler(this);
                new TaskRunner(handler);
            } else {
                saveReceiptHtml();
            }
        }
        // Disables the home button and swaps its icon so the user cannot navigate back into the
        // store from the completed order; failures only log.
        ActionBarHelper actionBar = getActionBarHelper();
        if (actionBar != null) {
            try {
                actionBar.setHomeEnabled(false);
                actionBar.setHomeIconResource(R.drawable.ic_action_empty);
            } catch (Exception e11) {
                Log.w("handleOrderCompletePage", "Failed to update action bar: " + e11.getMessage());
            }
        }
        ViewUtils.setVisible(this.rootLayout, R.id.navbar, false);
        ViewUtils.setVisible(this.rootLayout, R.id.vendorLogin, false);
    }

    /**
     * Enters the checkout step: tracks the start once per entry into action 9, injects the
     * unload-checkout script and, unless the retailer reports completion by script, polls the page
     * body every 4 s through timer 1.
     */
    public final void showCheckoutPage() {
        if (this.currentAction != 9) {
            this.currentAction = 9;
            ArrayList arrayList = shoppingList;
            if (arrayList != null) {
                AnalyticsTracker.trackCheckoutStarted(this.retailerConfig.displayName, arrayList.size(), false);
            }
        }
        // Any earlier poll is stopped first, so the null check below always finds the field empty
        // and a fresh timer starts on each call.
        DelayedTask delayedTask = this.checkoutTimer;
        if (delayedTask != null) {
            delayedTask.stop();
            this.checkoutTimer = null;
        }
        injectCheckoutScript();
        if (!this.retailerConfig.useCartCompleteJs && this.checkoutTimer == null) {
            DelayedTask timer = new DelayedTask(1, 4000L, this);
            this.checkoutTimer = timer;
            timer.start();
            WebViewController controller = this.webViewHelper;
            HtmlResultHandler handler = new HtmlResultHandler(this);
            try {
                // Grabs the body's outerHTML immediately rather than waiting for the first tick;
                // JsCallback passes the result to the HtmlResultHandler, and any exception from
                // the web view is ignored.
                controller.webView.evaluateJavascript("(function(){return window.document.body.outerHTML;})();", new JsCallback(handler, 1));
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Tracks the post-checkout wizard once per activity, then, for partners with an order-list
     * API, treats the start of the wizard as the order being complete.
     */
    public final void markCheckoutStarted() {
        if (!this.checkoutTracked) {
            AnalyticsTracker.trackPostCheckoutWizard(this.retailerConfig.displayName);
            this.checkoutTracked = true;
        }
        GroceryVendorApi.getInstance();
        DeliveryOptionRequest optionRequest = SdkHolder.getOptionRequest();
        if (GroceryVendorApi.supportsOrderList(optionRequest)) {
            handleOrderComplete();
        }
    }

    /**
     * Used after account creation succeeds: stops timers, destroys the web view, clears the
     * retailer's session before persisting state, reports to the host fragment and closes.
     */
    public final void exitShopping() {
        this.webViewHelper.getCurrentUrl();
        persistStoreName();
        cancelTimers();
        WebView webView2 = this.webViewHelper.webView;
        try {
            webView2.stopLoading();
            webView2.destroy();
        } catch (Exception unused) {
        }
        SdkHolder.clearSession(this.retailerConfig);
        SessionState state = SdkHolder.state;
        state.persist();
        RetailerPickerFragment retailerPickerFragment = this.hostCallback;
        if (retailerPickerFragment != null) {
            retailerPickerFragment.connectRetailer(state.getOptionData());
        }
        finish();
    }

    /**
     * Advances the flow: with currentAction 6 in store mode it starts shopping by showing and
     * searching the current item; otherwise, unless a store is being chosen (action 14 or mode 5),
     * it falls back to login detection.
     */
    public final void continueFlow() {
        int action = this.currentAction;
        if (action == 6 && this.mode == 1) {
            cancelTimers();
            // Registers this activity as the bar's listener, so prev, next and checkout clicks
            // reach the item navigation methods from here on.
            this.shoppingView.setClickListeners(this);
            this.currentAction = 7;
            showCurrentItem(true);
            updateItemsLeftText();
            setTitleResource(R.string.grocery_shopping);
            return;
        }
        if (action != 14 && this.mode != 5) {
            checkPageState();
        }
    }

    /**
     * Called once a store has been chosen; in choose-store mode it switches to store mode with
     * action 6 so continueFlow starts shopping, otherwise it just searches the current item again.
     */
    public final void resumeAfterStoreChoice() {
        if (this.mode == 5) {
            this.currentAction = 6;
            this.mode = 1;
            continueFlow();
            return;
        }
        showCurrentItem(true);
    }

    /**
     * Disables the vendorLogin view rather than hiding it, and hides the nav bar and items-left
     * count so only the web page is usable.
     */
    public final void hideLoginOverlay() {
        View view = this.rootLayout;
        if (view != null) {
            View findViewById = view.findViewById(R.id.vendorLogin);
            if (findViewById != null) {
                findViewById.setEnabled(false);
            }
        }
        ViewUtils.setVisible(this.rootLayout, R.id.navbar, false);
        setItemsLeftVisible(false);
    }

    /**
     * Logged in means SdkHolder recognises the URL as logged in or the last auth-value check
     * passed. A false result can also inject the auth-key script with this activity as receiver,
     * so every call has that side effect; onCreate calls it twice, once inside a log line.
     */
    public final boolean isLoggedIn(String str) {
        if (!SdkHolder.isLoggedIn(this.retailerConfig, str) && !this.retailerCheckPassed) {
            DeliveryOption deliveryOption = this.retailerConfig;
            if (deliveryOption.useAuthKeyForLogin) {
                this.webViewHelper.injectAuthKey(deliveryOption.authKey, this);
            }
            return false;
        }
        return true;
    }

    @Override
    public final void onLoadingChanged(boolean z11) {
        if (z11) {
            int action = this.currentAction;
            if (action == 4) {
                exitShopping();
                return;
            }
            if (action != 3) {
                int currentMode = this.mode;
                if (currentMode != 2 && currentMode != 4) {
                    return;
                }
            }
            completeExit();
        }
    }

    /**
     * Prev first goes back in the web view's history; only when there is nothing to go back to
     * does it move to the previous list item.
     */
    public final void showPreviousItem() {
        WebViewController controller = this.webViewHelper;
        String pendingUrl = controller.urlToClearAfterLoad;
        WebView webView2 = controller.webView;
        // A non-null urlToClearAfterLoad counts as no history, so the list index moves instead of
        // the page.
        if (pendingUrl != null ? false : webView2.canGoBack()) {
            webView2.goBack();
        } else {
            Log.v("shoppingListNext", "switchShoppingListItem");
            // Decrements and clamps at 0, so pressing prev on the first item just re-shows it.
            if (--this.currentIndex < 0) {
                this.currentIndex = 0;
            }
            Log.v("shoppingListNext", "currentIndex == " + this.currentIndex);
            refreshItemView();
        }
        updateNavigationButtons();
    }

    @Override
    public final void onResourceLoad(String str) {
        try {
            if (this.retailerConfig.isInstacart() && str.contains("https://www.instacart.com/v3/containers/")) {
                DeliveryOption deliveryOption = this.retailerConfig;
                SessionState state = SdkHolder.state;
                if (SdkHolder.urlMatches(str, deliveryOption.orderWizardBeginTokens)) {
                    markCheckoutStarted();
                    return;
                }
                DeliveryOption deliveryOption2 = this.retailerConfig;
                if (deliveryOption2.requiresStoreName && deliveryOption2.isInstacart() && InputValidator.isValid(this.storeName) && !TextUtils.isEmpty(this.storeName)) {
                    DeliveryIdStore.save(this.storeName);
                    // While choosing a store, saving the name completes that step through
                    // resumeAfterStoreChoice instead of re-searching the item.
                    if (this.mode == 5 && this.currentAction == 14) {
                        resumeAfterStoreChoice();
                        return;
                    }
                    showCurrentItem(true);
                }
            }
        } catch (Throwable unused) {
        }
    }

    /**
     * Opens the retailer's checkout page directly: hides the items-left count, fills the store
     * name into the URL and enters action 9, tracking checkout start only on the first entry.
     */
    public final void showCheckoutPageView() {
        setTitleResource(R.string.checkout);
        View view = this.itemsLeftView;
        if (view != null) {
            view.setVisibility(8);
        }
        // Reloads the saved store name and replaces the xxxxx placeholder in
        // retailerConfig.checkoutPage itself, so after the first substitution the placeholder is
        // gone and later calls load the same URL.
        if (this.retailerConfig.requiresStoreName && InputValidator.isValid(this.storeName = ((AnyListApp) AppHolder.getContext().app).getSharedPreferences("GroceryConnectSDKPreferences", 0).getString("storeName", "")) && !TextUtils.isEmpty(this.storeName)) {
            DeliveryOption deliveryOption = this.retailerConfig;
            deliveryOption.checkoutPage = deliveryOption.checkoutPage.replace("xxxxx", this.storeName);
        }
        if (this.currentAction != 9) {
            this.currentAction = 9;
            ArrayList arrayList = shoppingList;
            if (arrayList != null) {
                AnalyticsTracker.trackCheckoutStarted(this.retailerConfig.displayName, arrayList.size(), false);
            }
        }
        this.webViewHelper.loadUrl(this.retailerConfig.checkoutPage, false);
    }

    @Override
    public final void onError(String str, int i11, String str2) {
        Log.v("onPageError", String.valueOf(str2));
        // Error code 7500 shows a store-unavailable dialog, and every error with a URL is still
        // handled as a URL change.
        if (i11 == 7500) {
            Locale locale = Locale.US;
            String message = GroceryHelpers.concat3("Sorry, ", this.retailerConfig.displayName, " is unavailable at this time. Please try again later.");
            new ErrorDialog(this, this, "7500").show("Store Unavailable", message, null, false);
        }
        if (str2 != null) {
            onUrlChanged(str2);
        }
    }

    /**
     * Next moves one item forward, clamped at size rather than size - 1: with 3 items, index 2
     * becomes 3 and stays 3 on further presses, which is the past-the-end position where checkout
     * is offered.
     */
    public final void showNextItem() {
        int size;
        Log.v("shoppingListNext", "switchShoppingListItem");
        this.currentIndex++;
        ArrayList arrayList = shoppingList;
        if (arrayList != null) {
            size = arrayList.size();
        } else {
            size = 0;
        }
        if (this.currentIndex > size) {
            this.currentIndex = size;
        }
        Log.v("shoppingListNext", "currentIndex == " + this.currentIndex);
        refreshItemView();
        updateNavigationButtons();
    }

    @Override
    public final void accept(String str) {
        boolean isNull = str.equalsIgnoreCase("null");
        boolean passed = false;
        if (isNull) {
            this.retailerCheckPassed = false;
        } else if (this.retailerConfig.authValue.startsWith("{")) {
            // Auth value "{...}key": the key must be present in the returned JSON.
            JsonResponse fromEscapedString = JsonResponse.fromEscapedString(str);
            String str2 = this.retailerConfig.authValue;
            String substring = str2.substring(str2.indexOf("}") + 1);
            // For authValue "{}token" the key is "token", and the check passes only when the
            // returned JSON parses and has a value for it.
            this.retailerCheckPassed = fromEscapedString != null && fromEscapedString.hasValue(substring);
        } else if (this.retailerConfig.authValue.startsWith("[")) {
            // Auth value "[op]number": the returned number is compared with op (>, < or =).
            String replace = str.replace("\"", "");
            String str3 = this.retailerConfig.authValue;
            String substring2 = str3.substring(str3.indexOf("]") + 1);
            // The operator sits between the brackets and the number after them: authValue "[>]0"
            // with a result of "3" (quotes stripped) compares 3 > 0 and passes. Non-numeric text
            // makes parseInt throw, which this method does not catch; an empty number fails the
            // check.
            String substring3 = str3.substring(1, str3.indexOf("]"));
            if (!substring2.isEmpty()) {
                int parseInt = Integer.parseInt(replace);
                int parseInt2 = Integer.parseInt(substring2);
                if ((substring3.equalsIgnoreCase(">") && parseInt > parseInt2) || (substring3.equalsIgnoreCase("<") && parseInt < parseInt2) || (substring3.equalsIgnoreCase("=") && parseInt == parseInt2)) {
                    passed = true;
                }
            }
            this.retailerCheckPassed = passed;
        }
        // The partner compared here continues into the flow even when the check failed; for every
        // other partner a failed check stops here.
        if (!this.retailerCheckPassed && this.retailerConfig.partner != DeliveryOptionRequest.Shipt) {
            return;
        }
        if (this.currentAction == 6 && this.mode == 1) {
            continueFlow();
        }
    }

    /**
     * Builds and loads the search URL for one item name. The URL encoder turns spaces into '+',
     * which is then swapped for the retailer's separator: "green apples" with separator "%20"
     * becomes "green%20apples".
     */
    public final void searchItem(String str) throws UnsupportedEncodingException {
        String encoded = "";
        try {
            encoded = URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException unused) {
        }
        String replaceAll = encoded.trim().replaceAll("\\+", this.retailerConfig.spaceSeparatorAndroid);
        Log.v("queryItem", replaceAll);
        DeliveryOption deliveryOption = this.retailerConfig;
        String searchUrl = deliveryOption.searchQuery;
        // The affiliate template replaces the normal one only when useAffiliateUrlForSearchQuery
        // is set and an affiliate template exists.
        if (deliveryOption.useAffiliateUrlForSearchQuery) {
            String affiliateQuery = deliveryOption.searchQueryForAffiliate;
            if (affiliateQuery != null) {
                searchUrl = affiliateQuery;
            }
        }
        // Double encoding escapes each '%' again, so "green%20apples" becomes "green%2520apples";
        // it also switches to the affiliate template whenever that template exists.
        if (deliveryOption.useDoubleUrlEncodingForSearchQuery) {
            String affiliateQuery = deliveryOption.searchQueryForAffiliate;
            if (affiliateQuery != null) {
                replaceAll = replaceAll.replace("%", "%25");
                Log.v("queryItem", "Double URL encoded item: " + replaceAll);
                searchUrl = affiliateQuery;
            }
        }
        // Retailers that need a store name get it from preferences in place of the xxxxx
        // placeholder; an empty or invalid name leaves the placeholder in the URL.
        if (this.retailerConfig.requiresStoreName && InputValidator.isValid(this.storeName = ((AnyListApp) AppHolder.getContext().app).getSharedPreferences("GroceryConnectSDKPreferences", 0).getString("storeName", "")) && !TextUtils.isEmpty(this.storeName)) {
            searchUrl = searchUrl.replace("xxxxx", this.storeName);
        }
        Log.v("queryItem", "searchQuery: " + searchUrl);
        Log.v("queryItem", "Searching for: ".concat(str));
        Log.v("queryItem", "URL encoded item: " + replaceAll);
        String fullUrl;
        // An empty encoded term loads the retailer's base URL instead of a search page.
        if (replaceAll != null && replaceAll.length() > 0) {
            if (this.retailerConfig.useAffiliateUrlForSearchQuery) {
                SigningConfig.getInstance();
                String memberId = SigningConfig.current.partner.memberId;
                if (memberId == null) {
                    // The member id comes from SigningConfig, then from the analytics anonymousId
                    // trait, and finally "0", so the {{member_id}} placeholder is always replaced.
                    memberId = ((UserTraits) AnalyticsTracker.analytics.client.getService(UserTraits.class, "traits")).getValue("anonymousId");
                }
                if (memberId == null) {
                    memberId = "0";
                }
                Log.v("queryItem", "Member ID:".concat(memberId));
                String replace = searchUrl.replace("{{member_id}}", memberId);
                SigningConfig.getPartner();
                searchUrl = replace.replace("{{partner_name}}", URLEncoder.encode("partnerapp", "utf-8"));
            }
            // The %s placeholder is replaced as plain text rather than through String.format, so
            // other percent signs in the template are left as they are.
            fullUrl = searchUrl.replace("%s", replaceAll);
        } else {
            fullUrl = this.retailerConfig.baseUrl;
        }
        Log.v("queryItem", "Full URL: " + fullUrl);
        this.webViewHelper.loadUrl(fullUrl, true);
    }

    @Override
    public final void accept2(String str) {
        Log.v("onJavascriptResult", "JS callback " + str);
        try {
            String[] split = str.split("\\$");
            if (split.length > 0) {
                String command = split[0];
                // Each case repeats the equals check because different strings can share a hash
                // code; an unknown command falls to default and does nothing.
                switch (command.hashCode()) {
                    case -1865139041:
                        if (command.equals("checkoutComplete")) {
                            try {
                                // Completion is handled on the UI thread by ShoppingRunnable mode
                                // 0, because this callback may arrive from the web view's script
                                // bridge.
                                this.activityRef.runOnUiThread(new ShoppingRunnable(this, 0));
                            } catch (Exception e11) {
                                e11.printStackTrace();
                            }
                        }
                        break;
                    case -1785403139:
                        if (command.equals("buttonCount")) {
                            String count = split[1];
                            if (InputValidator.isValid(count)) {
                                try {
                                    Integer.parseInt(count);
                                } catch (NumberFormatException unused) {
                                }
                            }
                            // The first buttonCount after an injection starts a 5 s window; within
                            // it, a 500 ms timer (id 3) is started whenever none is running, so
                            // the add-to-cart script is reinjected while the page keeps reporting
                            // buttons. After 5 s no new timer starts.
                            if (this.buttonCountStartTime == 0L) {
                                this.buttonCountStartTime = System.currentTimeMillis();
                            }
                            if (this.injectionTimer == null) {
                                long startTime = this.buttonCountStartTime;
                                boolean timedOut = System.currentTimeMillis() - startTime >= 5000;
                                if (!timedOut) {
                                    Log.v("startInjectionTimer", "Starting timer");
                                    DelayedTask timer = new DelayedTask(3, 500L, this);
                                    this.injectionTimer = timer;
                                    timer.start();
                                }
                            }
                        }
                        break;
                    case 3213227:
                        if (command.equals("html")) {
                            Log.v("html", split[1]);
                        }
                        break;
                    case 3441010:
                        if (command.equals("ping")) {
                            Log.v("ping", str);
                        }
                        break;
                    case 23457852:
                        if (command.equals("addToCart")) {
                            if (split.length > 1 && split[1] != null) {
                                // Both branches track the item at currentIndex; when the index
                                // sits past the end, get throws and the outer catch ends handling
                                // without tracking.
                                RetailerSettings shoppingListItem = (RetailerSettings) shoppingList.get(this.currentIndex);
                                if (shoppingListItem != null) {
                                    AnalyticsTracker.trackAddToCart(this.retailerConfig.name, shoppingListItem);
                                }
                                break;
                            }
                            RetailerSettings shoppingListItem = (RetailerSettings) shoppingList.get(this.currentIndex);
                            if (shoppingListItem != null) {
                                AnalyticsTracker.trackAddToCart(this.retailerConfig.name, shoppingListItem);
                            }
                        }
                        break;
                    case 1590305125:
                        if (command.equals("unloadCheckout")) {
                            Log.v("unloadCheckout", str);
                            // Action 13 makes onNavigationFailed call showShoppingView on the next
                            // navigation, returning from the checkout page to shopping.
                            this.currentAction = 13;
                        }
                        break;
                    case 1691782924:
                        command.equals("storeName");
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception unused2) {
        }
    }

    /**
     * Re-shows and re-searches the current item; the list label is shown for any item after the
     * first.
     */
    public final void refreshItemView() {
        this.shoppingView.setListLabelVisible(this.currentIndex != 0);
        showCurrentItem(true);
        updateItemsLeftText();
    }

    @Override
    public final void onResponse(JsonResponse jsonResponse) {
        Log.v("Walmart", "onOrderDetailsReceived outside");
        if (jsonResponse != null) {
            AnalyticsTracker.trackReceiptCaptured(this.retailerConfig.displayName, false);
            SdkHolder.saveReceipt(SdkHolder.getDeliveryOption(SdkHolder.getOptionRequest()), jsonResponse.toString(), "application/json", "json");
            // For the partner compared here, the vendor API's own web view is stopped and released
            // once details arrive.
            if (this.retailerConfig.partner == DeliveryOptionRequest.Walmart) {
                Log.v("Walmart", "onOrderDetailsReceived");
                GroceryVendorApi.getInstance().webView.stopLoading();
                GroceryVendorApi.getInstance().webView = null;
            }
        } else {
            AnalyticsTracker.trackCheckoutError("Failed to process receipt file", "Empty (json) shopping list");
        }
        this.orderPoller.dismissDialog();
    }

    /**
     * Copies the SDK's item list into the static shoppingList, then starts searching the current
     * item if the user is already on the partner's shop host or logged in; otherwise, for
     * isInstacart() retailers not yet ready to shop, the bars stay hidden.
     */
    public final void loadShoppingList() {
        getIntent().getBooleanExtra("isCurrentShoppingList", true);
        ArrayList arrayList = shoppingList = SigningConfig.items;
        Log.v("shoppingListItems", "shoppingListItems size== " + shoppingList.size());
        Log.v("shoppingListItems", "GrocerySDKshoppingListItems size== " + arrayList.size());
        Log.v("shoppingListItems", "currentIndex== " + this.currentIndex);
        this.shoppingView.setListLabelVisible(this.currentIndex != 0);
        DeliveryOption deliveryOption = this.retailerConfig;
        if (deliveryOption != null && deliveryOption.partner == DeliveryOptionRequest.Shipt) {
            WebViewController controller = this.webViewHelper;
            if (controller != null && !TextUtils.isEmpty(controller.getCurrentUrl()) && this.webViewHelper.getCurrentUrl().contains("shop.shipt.com")) {
                showCurrentItem(true);
                return;
            }
        }
        WebViewController controller = this.webViewHelper;
        // isLoggedIn may inject the auth-key script here as a side effect when the check fails.
        if (controller != null && isLoggedIn(controller.getCurrentUrl())) {
            showCurrentItem(true);
            return;
        }
        DeliveryOption deliveryOption2 = this.retailerConfig;
        if (deliveryOption2 != null && deliveryOption2.isInstacart() && (this.currentAction != 6 || this.mode != 1)) {
            ViewUtils.setVisible(this.rootLayout, R.id.navbar, false);
            ViewUtils.setVisible(this.rootLayout, R.id.vendorLogin, false);
            this.shoppingView.setCheckoutVisible(false);
        }
    }

    @Override
    public final void onFailure() {
        LoadingDialog loadingDialog = this.orderPoller;
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
    }

    /**
     * Unescapes the stored markup and saves it as an .htm receipt; empty or invalid markup is
     * tracked as a checkout error instead, while the capture event above is tracked either way.
     */
    public final void saveReceiptHtml() {
        AnalyticsTracker.trackReceiptCaptured(this.retailerConfig.displayName, false);
        String unescapeString = InputValidator.unescapeString(this.shoppingListHtml);
        if (InputValidator.isValid(unescapeString) && !TextUtils.isEmpty(unescapeString)) {
            SdkHolder.saveReceipt(this.retailerConfig, unescapeString, "text/html", "htm");
            return;
        }
        AnalyticsTracker.trackCheckoutError("Failed to generate receipt file", "Empty (html) shopping list");
    }

    @Override
    public final void onTick(int i11) {
        if (i11 != 0) {
            if (i11 != 1) {
                if (i11 != 2) {
                    if (i11 != 3) {
                        // Login cleanup: each tick posts ShoppingRunnable mode 2 to the UI thread
                        // and counts it; ticks 1 to 9 return, and the tenth stops and clears the
                        // timer. A missing activityRef stops it at once.
                        if (i11 == 5) {
                            if (this.loginCleanupTimer != null) {
                                Activity activity = this.activityRef;
                                if (activity != null) {
                                    try {
                                        activity.runOnUiThread(new ShoppingRunnable(this, 2));
                                    } catch (Exception e11) {
                                        e11.printStackTrace();
                                    }
                                    this.reinjectionCount++;
                                    Log.v("loginCleanupInjectTimer", "Reinjection (counter: " + this.reinjectionCount + ")");
                                    if (this.reinjectionCount < 10) {
                                        return;
                                    }
                                }
                            }
                            Log.v("loginCleanupInjectTimer", "Stopping timer");
                            this.loginCleanupTimer.stop();
                            this.loginCleanupTimer = null;
                        }
                    } else if (this.injectionTimer != null) {
                        Log.v("handleInjectionTimer", "Stopping timer");
                        this.injectionTimer.stop();
                        this.injectionTimer = null;
                        if (this.activityRef != null) {
                            Log.v("handleInjectionTimer", "Reinjection");
                            try {
                                this.activityRef.runOnUiThread(new ShoppingRunnable(this, 1));
                            } catch (Exception e12) {
                                e12.printStackTrace();
                            }
                        }
                    }
                } else {
                    // Create-account poll: while action 4 is active, a successful login (vendor
                    // API check if supported, otherwise the URL test) leaves through exitShopping.
                    String currentUrl = this.webViewHelper.getCurrentUrl();
                    if (this.currentAction == 4) {
                        if (GroceryVendorApi.getInstance().supportsLoginCheck(this.retailerConfig.partner)) {
                            GroceryVendorApi.getInstance().startLoginCheckFor(SdkHolder.getOptionRequest(), this.retailerConfig, this);
                            return;
                        }
                        if (isLoggedIn(currentUrl)) {
                            exitShopping();
                            return;
                        }
                    }
                }
            } else {
                // Checkout poll: re-reads the page body on every tick, in the same way as
                // showCheckoutPage.
                Log.d("handleCheckoutTimer", "Polling for checkout shopping list");
                WebViewController controller = this.webViewHelper;
                HtmlResultHandler handler = new HtmlResultHandler(this);
                try {
                    controller.webView.evaluateJavascript("(function(){return window.document.body.outerHTML;})();", new JsCallback(handler, 1));
                } catch (Exception unused) {
                }
            }
            return;
        }
        // Login poll: delegates to checkPageState, which acts only during the login step or in
        // login-only mode.
        checkPageState();
    }

    public final void setTitleResource(int i11) {
        setTitleText(getString(i11));
    }

    @Override
    public final void onFinished() {
        LoadingDialog loadingDialog = this.orderPoller;
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
    }

    /**
     * Prefers the custom title view in the toolbar and announces the text for accessibility; only
     * when that view is missing or throws does it fall back to the action bar title.
     */
    public final void setTitleText(String str) {
        try {
            TextView textView = (TextView) findViewById(R.id.ab_grocery_shopping_title);
            if (textView != null) {
                textView.setText(str);
                textView.announceForAccessibility(str);
                return;
            }
        } catch (Exception e11) {
            Log.w("setActionBarTitle", "Failed to set custom title view: " + e11.getMessage());
        }
        try {
            ActionBarHelper actionBar = getActionBarHelper();
            if (actionBar != null) {
                actionBar.setTitleText(str);
            }
        } catch (Exception e12) {
            Log.w("setActionBarTitle", "Failed to set standard action bar title: " + e12.getMessage());
        }
    }

    @Override
    public final void onUrlChanged(String str) {
        // Any URL change ends the current checkout poll; showCheckoutPage starts a new one when a
        // checkout URL is reached.
        DelayedTask delayedTask = this.checkoutTimer;
        if (delayedTask != null) {
            delayedTask.stop();
            this.checkoutTimer = null;
        }
        Log.d("GroceryShoppingAct", "onPageUpdateHistory " + str);
        Log.d("GroceryShoppingAct", "currentMode: " + GroceryHelpers.viewName(this.mode) + ", currentAction: " + GroceryHelpers.stateName(this.currentAction));
        DeliveryOption deliveryOption = this.retailerConfig;
        // With debugAllUrls every URL is tracked here, which is why saveCapturedPage skips
        // tracking in that case.
        if (deliveryOption.debugAllUrls) {
            AnalyticsTracker.trackDebugUrl(deliveryOption.displayName, str);
        }
        if (this.retailerConfig.isInstacart()) {
            Log.d("GroceryShoppingAct", "[Instacart] " + str);
            Log.d("GroceryShoppingAct", "[Instacart] currentMode: " + GroceryHelpers.viewName(this.mode) + ", currentAction: " + GroceryHelpers.stateName(this.currentAction));
            DeliveryOption deliveryOption1 = this.retailerConfig;
            SessionState state = SdkHolder.state;
            // Classification 13 marks a store-choosing page: the flow switches to choose-store
            // mode and action 14, which makes continueFlow skip login checks.
            if (deliveryOption1.classify(str) == 13) {
                Log.d("GroceryShoppingAct", "[Instacart] isChooseStorePage(<previous URL>) returns true");
                this.mode = 5;
                this.currentAction = 14;
                hideLoginOverlay();
            }
            DeliveryOption deliveryOption2 = this.retailerConfig;
            String str2 = deliveryOption2.leftOfStoreName;
            String str3 = deliveryOption2.rightOfStoreName;
            String str4 = "";
            try {
                // The store name is the text between the two markers: with leftOfStoreName
                // "/store/" and rightOfStoreName "/", the URL ".../store/abc/front" gives "abc".
                // Any exception while cutting is printed and the flow continues.
                if (str.contains(str2) && str.contains(str3)) {
                    str4 = str.substring(str.indexOf(str2) + str2.length(), str.length());
                    str4 = str4.substring(0, str4.indexOf(str3));
                }
            } catch (Exception e11) {
                e11.printStackTrace();
            }
            if (!TextUtils.isEmpty(str4)) {
                this.storeName = str4;
                DeliveryIdStore.save(str4);
            }
            // A store name found while choosing a store completes that step.
            if (this.mode == 5 && this.currentAction == 14 && !TextUtils.isEmpty(str4)) {
                resumeAfterStoreChoice();
            }
        }
        if (this.retailerConfig.partner == DeliveryOptionRequest.Shipt && str.contains("shop.shipt.com/login")) {
            showLoginView();
        } else {
            DeliveryOption deliveryOption3 = this.retailerConfig;
            SessionState state = SdkHolder.state;
            String loginPage;
            if (deliveryOption3 != null && InputValidator.isValid(loginPage = deliveryOption3.loginPage) && !TextUtils.isEmpty(loginPage) && str.contains(loginPage)) {
                showLoginView();
            } else if (SdkHolder.urlMatches(str, this.retailerConfig.preCheckoutTokens)) {
                saveCapturedPage(str);
                this.currentAction = 9;
                ViewUtils.setVisible(this.rootLayout, R.id.vendorLogin, false);
                ViewUtils.setVisible(this.rootLayout, R.id.navbar, false);
                setTitleResource(R.string.checkout);
                View view = this.itemsLeftView;
                if (view != null) {
                    view.setVisibility(8);
                }
                if (this.retailerConfig.useUnloadCheckoutJs) {
                    Log.v("injectUnloadCheckout", "Injecting the JS");
                    this.webViewHelper.injectJs(String.format(Locale.US, this.retailerConfig.unloadCheckoutJs, new Object[]{"javascript:taltetor.callToMobileApp(message);"}), this);
                }
            } else if (SdkHolder.urlMatches(str, this.retailerConfig.checkoutTokens)) {
                saveCapturedPage(str);
                showCheckoutPage();
            } else if (SdkHolder.urlMatches(str, this.retailerConfig.orderDetailsTokens)) {
                saveCapturedPage(str);
                showCheckoutPage();
            } else if (SdkHolder.urlMatches(str, this.retailerConfig.orderCompleteTokens)) {
                saveCapturedPage(str);
                handleOrderComplete();
            } else {
                // Classifications 4 and 5 are item pages: the add-to-cart script is injected and
                // the buttonCount window is reset. Other URLs either start the checkout wizard or,
                // after the order is complete, rerun handleOrderComplete, which its own guard
                // limits to one run.
                int classify = this.retailerConfig.classify(str);
                if (classify != 4 && classify != 5) {
                    if (SdkHolder.urlMatches(str, this.retailerConfig.orderWizardBeginTokens)) {
                        markCheckoutStarted();
                    } else if (this.currentAction == 10) {
                        handleOrderComplete();
                    }
                } else {
                    this.currentAction = 7;
                    this.buttonCountStartTime = 0L;
                    Log.v("injectAddToCartButtonClickHandler", "Injecting the JS");
                    this.webViewHelper.injectJs(String.format(Locale.US, this.retailerConfig.addToCartJs, new Object[]{"javascript:taltetor.callToMobileApp(message);"}), this);
                }
            }
        }
        // In store mode during actions 6, 7 and 13 the item bar is refreshed without searching
        // again, since the page has just changed.
        int action = this.currentAction;
        if ((action == 6 || action == 7 || action == 13) && this.mode == 1) {
            showCurrentItem(false);
        }
        updateNavigationButtons();
    }

    /**
     * One flag controls both visibility and enabled state of the checkout button.
     */
    public final void setNavigationEnabled(boolean z11) {
        this.shoppingView.setCheckoutVisible(z11);
        this.shoppingView.setCheckoutEnabled(z11);
    }

    public final void setItemsLeftVisible(boolean z11) {
        View view = this.itemsLeftView;
        if (view != null) {
            if (z11) {
                view.setVisibility(0);
                return;
            }
            view.setVisibility(8);
        }
    }

    @Override
    public final void onPageStarted(String str) {
        Log.v("wv_onPageStarted", str);
        checkPageState();
    }

    /**
     * Stops the login, checkout, create-account and injection timers; the login-cleanup timer is
     * not among them and stops itself in onTick.
     */
    public final void cancelTimers() {
        DelayedTask delayedTask = this.loginTimer;
        if (delayedTask != null) {
            delayedTask.stop();
            this.loginTimer = null;
        }
        DelayedTask delayedTask2 = this.checkoutTimer;
        if (delayedTask2 != null) {
            delayedTask2.stop();
            this.checkoutTimer = null;
        }
        DelayedTask delayedTask3 = this.createAccountTimer;
        if (delayedTask3 != null) {
            delayedTask3.stop();
            this.createAccountTimer = null;
        }
        DelayedTask delayedTask4 = this.injectionTimer;
        if (delayedTask4 != null) {
            delayedTask4.stop();
            this.injectionTimer = null;
        }
    }

    @Override
    public final void onCancelRequested() {
        cancelTimers();
        WebView webView2 = this.webViewHelper.webView;
        try {
            webView2.stopLoading();
            webView2.destroy();
        } catch (Exception unused) {
        }
        cancelShopping();
    }

    /**
     * Tracks checkout-related URLs only when debugCheckoutUrls is on and debugAllUrls is off, so a
     * URL already tracked in onUrlChanged is not sent twice.
     */
    public final void saveCapturedPage(String str) {
        DeliveryOption deliveryOption = this.retailerConfig;
        if (!deliveryOption.debugAllUrls && deliveryOption.debugCheckoutUrls) {
            AnalyticsTracker.trackDebugUrl(deliveryOption.displayName, str);
        }
    }

    @Override
    public final void onNavigationFailed(String str) {
        Log.v("onPageFinished", str);
        Log.d("Checkout", "currentMode: " + GroceryHelpers.viewName(this.mode) + ", currentAction: " + GroceryHelpers.stateName(this.currentAction));
        int classify = this.retailerConfig.classify(str);
        if (this.currentAction == 13) {
            showShoppingView();
        }
        switch (DeliveryStateMapper.toState(classify)) {
            case 0:
            // States 0 and 2 continue the flow, 1 and 12 change nothing, and 3 and 4 always inject
            // the add-to-cart script.
            case 2:
                continueFlow();
                break;
            case 1:
            case 12:
                break;
            case 3:
            case 4:
                this.currentAction = 7;
                this.buttonCountStartTime = 0L;
                Log.v("injectAddToCartButtonClickHandler", "Injecting the JS");
                this.webViewHelper.injectJs(String.format(Locale.US, this.retailerConfig.addToCartJs, new Object[]{"javascript:taltetor.callToMobileApp(message);"}), this);
                break;
            // State 5 injects the add-to-cart script only when shopping is already active (action
            // 7).
            case 5:
                if (this.currentAction == 7) {
                    this.currentAction = 7;
                    this.buttonCountStartTime = 0L;
                    Log.v("injectAddToCartButtonClickHandler", "Injecting the JS");
                    this.webViewHelper.injectJs(String.format(Locale.US, this.retailerConfig.addToCartJs, new Object[]{"javascript:taltetor.callToMobileApp(message);"}), this);
                }
                break;
            case 7:
                injectCheckoutScript();
                break;
            case 9:
                showLoginView();
                break;
            case 11:
                startCreateAccountTimer();
                break;
            case 13:
                persistStoreName();
                // After a store is chosen, the name is saved before resuming, so the next search
                // can fill the xxxxx placeholder.
                resumeAfterStoreChoice();
                break;
            // Other states fall back on mode: login-only and API login show the login view,
            // sign-up starts the create-account poll, store mode continues the flow, and
            // choose-store mode does nothing.
            default:
                int currentMode = this.mode;
                if (currentMode != 2 && currentMode != 4) {
                    if (currentMode == 3) {
                        startCreateAccountTimer();
                        break;
                    }
                    if (currentMode == 1) {
                        continueFlow();
                    }
                    break;
                }
                showLoginView();
                break;
        }
        updateNavigationButtons();
    }

    /**
     * In login-only mode the SDK session is reset; otherwise the list fragment, if any, is told
     * shopping was cancelled through completeOnlineShopping(true). Both paths close the activity.
     */
    public final void cancelShopping() {
        if (this.mode == 2) {
            SdkHolder.state.getOptionData();
            SdkHolder.resetSession();
        } else {
            ConfigStore callback = this.resultCallback;
            if (callback != null) {
                getString(R.string.msg_user_canceled_shopping);
                ((ShoppingListFragment) callback).completeOnlineShopping(true);
            }
        }
        finish();
    }

    /**
     * Refreshes the bar only while the shopping frame is on screen, so calls made during login or
     * store choice leave it untouched.
     */
    public final void updateNavigationButtons() {
        if (this.viewBinding.shoppingFrame.isShown()) {
            WebViewController controller = this.webViewHelper;
            String pendingUrl = controller.urlToClearAfterLoad;
            boolean canGoPrevious;
            // Prev stays enabled while the web view can go back or the index is above 0; it is
            // disabled only on the first item with no usable history.
            if ((pendingUrl != null ? true : !controller.webView.canGoBack()) && this.currentIndex <= 0) {
                canGoPrevious = false;
            } else {
                canGoPrevious = true;
            }
            this.shoppingView.setListLabelVisible(canGoPrevious);
            this.shoppingView.setPrevEnabled(canGoPrevious);
            ArrayList arrayList = shoppingList;
            int size = arrayList != null ? arrayList.size() : 0;
            ArrayList arrayList2 = shoppingList;
            if (arrayList2 != null && !arrayList2.isEmpty()) {
                int lastIndex = size - 1;
                // With 3 items the last index is 2: at index 2 next is shown and checkout hidden,
                // at index 3 next disappears and checkout is offered.
                boolean hasNext = this.currentIndex <= lastIndex;
                this.shoppingView.setNextVisible(hasNext);
                this.shoppingView.setNextEnabled(hasNext);
                setNavigationEnabled(this.currentIndex > lastIndex);
                return;
            }
            // A null or empty list offers checkout straight away and hides next.
            setNavigationEnabled(true);
            this.shoppingView.setNextVisible(false);
            this.shoppingView.setNextEnabled(false);
        }
    }

    @Override
    public final void onBackPressed() {
        if (!this.checkoutFinished) {
            super.onBackPressed();
            cancelTimers();
            WebView webView2 = this.webViewHelper.webView;
            try {
                webView2.stopLoading();
                webView2.destroy();
            } catch (Exception unused) {
            }
            cancelShopping();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EdgeToEdgeHelper.setUpEdgeToEdge(this);
        View inflate = getLayoutInflater().inflate(R.layout.activity_grocery_shopping, null, false);
        LinearLayout linearLayout = (LinearLayout) inflate;
        // Tracks the last required view looked up, so a failed check builds its message from the
        // first view that was not found.
        int missingId = R.id.groceryShoppingWebView;
        WebView webView2 = (WebView) ViewBinder.find(inflate, R.id.groceryShoppingWebView);
        if (webView2 != null) {
            missingId = R.id.navbar;
            FrameLayout frameLayout = (FrameLayout) ViewBinder.find(inflate, R.id.navbar);
            if (frameLayout != null) {
                if ((Toolbar) ViewBinder.find(inflate, R.id.toolbar) != null) {
                    if ((RelativeLayout) ViewBinder.find(inflate, R.id.vendorLogin) != null) {
                        if ((TextView) ViewBinder.find(inflate, R.id.vendorLoginMessage) != null) {
                            this.viewBinding = new ActivityGroceryShoppingBinding(linearLayout, webView2, frameLayout);
                            this.rootLayout = linearLayout;
                            setContentView(linearLayout);
                            this.activityRef = this;
                            this.typeface = AppHolder.getTypeface();
                            String stringExtra = getIntent().getStringExtra("partnerName");
                            String stringExtra2 = getIntent().getStringExtra("partnerDetails");
                            // A JSON partnerDetails extra takes precedence; otherwise the retailer
                            // is looked up by partner name. Either way a null result ends the
                            // activity below.
                            if (stringExtra2 != null && !stringExtra2.isEmpty()) {
                                this.retailerConfig = (DeliveryOption) new JsonParser().fromJson(stringExtra2, new TypeRef<>(DeliveryOption.class));
                            } else {
                                SessionState state = SdkHolder.state;
                                this.retailerConfig = SdkHolder.getDeliveryOption(DeliveryOptionRequest.valueOf(stringExtra));
                            }
                            z0_2 modelStore = getModelStore();
                            x0_2 modelFactory = getDefaultModelFactory();
                            CameraZoomController modelProvider = StringJoiner.createProvider(modelFactory, modelStore, modelFactory, getDefaultCreationExtras());
                            ClassRef modelClass = ClassMappings.getClassRef(GroceryShoppingViewModel.class);
                            String className = ClassNames.getClassName(modelClass);
                            if (className != null) {
                                GroceryShoppingViewModel groceryShoppingViewModel = (GroceryShoppingViewModel) modelProvider.getOrCreateViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
                                // Moves the callbacks from SigningConfig's static slots into the
                                // view model and clears the slots, only once per view model. A
                                // recreated activity therefore gets the same callbacks from the
                                // view model even though the slots are now null.
                                if (!groceryShoppingViewModel.initialized) {
                                    // Take over the callbacks handed to the SDK before launch.
                                    ShoppingBar pendingShoppingView = SigningConfig.itemBar;
                                    SigningConfig.itemBar = null;
                                    groceryShoppingViewModel.shoppingView = pendingShoppingView;
                                    RetailerPickerFragment pendingHostCallback = SigningConfig.callback;
                                    SigningConfig.callback = null;
                                    groceryShoppingViewModel.hostCallback = pendingHostCallback;
                                    ConfigStore pendingResultCallback = SigningConfig.fragment;
                                    SigningConfig.fragment = null;
                                    groceryShoppingViewModel.resultCallback = pendingResultCallback;
                                    groceryShoppingViewModel.initialized = true;
                                }
                                ShoppingBar shoppingBar = this.shoppingView = groceryShoppingViewModel.shoppingView;
                                this.hostCallback = groceryShoppingViewModel.hostCallback;
                                this.resultCallback = groceryShoppingViewModel.resultCallback;
                                // Without a bar supplied by the caller, the built-in
                                // GroceryShoppingBar is created.
                                if (shoppingBar == null) {
                                    this.shoppingView = new GroceryShoppingBar();
                                }
                                this.shoppingView.createView((ViewGroup) findViewById(R.id.navbar));
                                // An unknown retailer reports a connection error to the host
                                // fragment, if any, and finishes without setting up the web view.
                                if (this.retailerConfig == null) {
                                    RetailerPickerFragment retailerPickerFragment = this.hostCallback;
                                    if (retailerPickerFragment != null) {
                                        SdkHolder.state.getOptionData();
                                        retailerPickerFragment.showConnectionError(getString(R.string.msg_unknown_retailer));
                                    }
                                    finish();
                                } else {
                                    this.currentAction = 1;
                                    String stringExtra3 = getIntent().getStringExtra("mode");
                                    int parsedMode;
                                    if (stringExtra3 != null) {
                                        if (stringExtra3.equals("STORE_VIEW")) {
                                            parsedMode = 1;
                                        } else if (stringExtra3.equals("LOGIN_VIEW")) {
                                            parsedMode = 2;
                                        } else if (stringExtra3.equals("SIGNUP_VIEW")) {
                                            parsedMode = 3;
                                        } else if (stringExtra3.equals("API_LOGIN_VIEW")) {
                                            parsedMode = 4;
                                        } else if (stringExtra3.equals("CHOOSE_STORE_VIEW")) {
                                            parsedMode = 5;
                                        } else {
                                            GroceryLogger.throwIllegalArgument("No enum constant com.taltetor.ems_grocery_shopping.feature.grocerydelivery.GroceryShoppingActivity.Mode.".concat(stringExtra3));
                                            parsedMode = 0;
                                        }
                                    } else {
                                        com.google.protobuf.a_2.k("Name is null");
                                        parsedMode = 0;
                                    }
                                    this.mode = parsedMode;
                                    // Store mode for a retailer that needs a store name, with no
                                    // saved name, switches to choose-store mode so a store is
                                    // picked before shopping.
                                    if (this.retailerConfig.requiresStoreName && parsedMode == 1 && (this.storeName = ((AnyListApp) AppHolder.getContext().app).getSharedPreferences("GroceryConnectSDKPreferences", 0).getString("storeName", "")).length() < 1) {
                                        this.mode = 5;
                                    }
                                    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
                                    try {
                                        setSupportToolbar(toolbar);
                                    } catch (IllegalStateException e11) {
                                        Log.w("setupActionBar", "Failed to set custom toolbar, using existing action bar: " + e11.getMessage());
                                    }
                                    ActionBarHelper actionBar = getActionBarHelper();
                                    if (actionBar != null) {
                                        // Reads the theme's back-button drawable; the fallback
                                        // path below still applies it when the full action bar
                                        // setup throws.
                                        TypedArray obtainStyledAttributes = obtainStyledAttributes(new TypedValue().data, new int[]{R.attr.GCSDKActionbarBackButton});
                                        Drawable drawable = obtainStyledAttributes.getDrawable(0);
                                        obtainStyledAttributes.recycle();
                                        try {
                                            actionBar.setHomeEnabled(true);
                                            actionBar.hideTitle();
                                            actionBar.hideCustomView();
                                            actionBar.hideSubtitle();
                                            actionBar.hideLogo();
                                            actionBar.setHomeIcon(drawable);
                                            actionBar.showHomeAsUp();
                                            setTitleResource(R.string.grocery_shopping);
                                        } catch (Exception e12) {
                                            Log.w("setupActionBar", "Failed to fully configure action bar, using minimal setup: " + e12.getMessage());
                                            try {
                                                actionBar.setHomeEnabled(true);
                                                actionBar.useDefaultHome();
                                                if (drawable != null) {
                                                    actionBar.setHomeIcon(drawable);
                                                }
                                            } catch (Exception e13) {
                                                Log.e("setupActionBar", "Failed to set even basic action bar properties: " + e13.getMessage());
                                            }
                                        }
                                    }
                                    // Called before the web view helper exists, so its helper
                                    // checks see null and skip the search; it runs again below
                                    // once the user is known to be logged in.
                                    loadShoppingList();
                                    Locale locale = Locale.US;
                                    String launchingMessage = GroceryHelpers.concat3("Launching ", this.retailerConfig.displayName, " website...");
                                    ViewUtils.setVisible(this.rootLayout, R.id.navbar, false);
                                    ViewUtils.setVisible(this.rootLayout, R.id.vendorLogin, false);
                                    View rootView = this.rootLayout;
                                    Typeface messageTypeface = this.typeface;
                                    TextView messageView = (TextView) rootView.findViewById(R.id.vendorLoginMessage);
                                    if (messageView != null) {
                                        messageView.setText(launchingMessage);
                                        if (messageTypeface != null) {
                                            messageView.setTypeface(messageTypeface);
                                        }
                                    }
                                    setItemsLeftVisible(false);
                                    if (this.mode == 1) {
                                        this.currentAction = 6;
                                    }
                                    WebView webView3 = (WebView) this.viewBinding.webView;
                                    this.webView = webView3;
                                    webView3.getSettings().setJavaScriptEnabled(false);
                                    this.webView.getSettings().setJavaScriptEnabled(true);
                                    this.webViewHelper = new WebViewController(this.webView, this);
                                    // Cookies, including third-party ones, are accepted so the
                                    // retailer's login session persists between page loads.
                                    CookieManager.getInstance().setAcceptCookie(true);
                                    CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
                                    String url = this.webView.getUrl();
                                    Log.v("setUpWebView", "url == " + url);
                                    Log.v("setUpWebView", "isLoggedIn( url ) == " + isLoggedIn(url));
                                    Log.v("setUpWebView", "currentMode == ".concat(GroceryHelpers.viewName(this.mode)));
                                    // The web view has just been created, so its URL is normally
                                    // null here, and the result depends mainly on
                                    // retailerCheckPassed and SdkHolder's check.
                                    if (isLoggedIn(url)) {
                                        this.webViewHelper.loadUrl(this.retailerConfig.baseUrl, false);
                                        if (this.mode != 2) {
                                            this.mode = 1;
                                            loadShoppingList();
                                        }
                                    } else {
                                        // Not logged in: login-only and API-login modes show the
                                        // login view and load the login page; sign-up loads a
                                        // create-account page; store mode starts shopping or loads
                                        // the base URL; choose-store mode loads the store picker.
                                        int currentMode = this.mode;
                                        if (currentMode != 2 && currentMode != 4) {
                                            if (currentMode == 3) {
                                                DeliveryOption deliveryOption = this.retailerConfig;
                                                // Without a V2 page, the classic page is loaded with
                                                // the create-account poll; the V2 page only sets
                                                // action 4 and loads when no username hash is
                                                // needed.
                                                if (deliveryOption.createAccountPageV2 == null) {
                                                    this.webViewHelper.loadUrl(deliveryOption.createAccountPage, false);
                                                    startCreateAccountTimer();
                                                } else {
                                                    this.currentAction = 4;
                                                    if (!deliveryOption.includeUsernameMd5Hash) {
                                                        this.webViewHelper.loadUrl(deliveryOption.createAccountPageV2, false);
                                                    } else {
                                                        SessionState state = SdkHolder.state;
                                                    }
                                                }
                                            } else if (currentMode == 1) {
                                                // A retailer that needs a store name goes straight
                                                // to shopping once a name is stored; otherwise the
                                                // base URL loads and navigation callbacks drive the
                                                // flow.
                                                if (this.retailerConfig.requiresStoreName) {
                                                    String savedStoreName = this.storeName;
                                                    if (savedStoreName != null && savedStoreName.length() != 0) {
                                                        this.currentAction = 6;
                                                        this.mode = 1;
                                                        continueFlow();
                                                    } else {
                                                        this.webViewHelper.loadUrl(this.retailerConfig.baseUrl, false);
                                                    }
                                                } else {
                                                    this.webViewHelper.loadUrl(this.retailerConfig.baseUrl, false);
                                                }
                                            } else if (currentMode == 5) {
                                                hideLoginOverlay();
                                                setTitleText("Choose Store");
                                                this.currentAction = 14;
                                                this.webViewHelper.loadUrl(this.retailerConfig.chooseStorePage, false);
                                            }
                                        } else {
                                            showLoginView();
                                            this.webViewHelper.loadUrl(this.retailerConfig.loginPage, false);
                                        }
                                    }
                                    this.shoppingView.setClickListeners(this);
                                }
                                // Installs a window-insets listener on the root layout; this also
                                // runs when the activity is finishing because of an unknown
                                // retailer.
                                LinearLayout root = this.rootLayout;
                                GroceryLogger insetsListener = new GroceryLogger(7);
                                WeakHashMap views = ViewSupport.viewMap;
                                ViewSupport.setInsetsListener(root, insetsListener);
                                return;
                            }
                            GroceryLogger.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
                            return;
                        }
                        missingId = R.id.vendorLoginMessage;
                    } else {
                        missingId = R.id.vendorLogin;
                    }
                } else {
                    missingId = R.id.toolbar;
                }
            }
        }
        com.google.protobuf.a_2.k("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        this.itemsLeftView = (TextView) getLayoutInflater().inflate(R.layout.items_left_view, null);
        updateItemsLeftText();
        menu.add(0, 0, 1, R.string.x_items_left).setActionView(this.itemsLeftView).setShowAsAction(2);
        TextView textView = new TextView(this);
        this.closeView = textView;
        // White, bold 14 sp text; the later setTypeface replaces the bold style with the app's
        // typeface.
        textView.setTextColor(-1);
        this.closeView.setPadding(5, 5, 35, 5);
        this.closeView.setTypeface((Typeface) null, 1);
        this.closeView.setTextSize(14.0f);
        this.closeView.setTypeface(this.typeface);
        this.closeView.setVisibility(8);
        menu.add(0, 1, 1, R.string.close).setActionView(this.closeView).setShowAsAction(2);
        // Touches on the close label are handled by TouchHandler mode 3.
        this.closeView.setOnTouchListener(new TouchHandler(this, 3));
        View view = this.closeView;
        if (view != null) {
            view.setVisibility(8);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Log.d("ctrlbtn", "onOptionsItemSelected() called");
        if (menuItem.getItemId() == android.R.id.home) {
            if (this.currentAction == 9) {
                Log.d("ctrlbtn", "Home btn pressed and currentAction is Checkout");
                showShoppingView();
            } else {
                Log.d("ctrlbtn", "Home btn pressed and currentAction is NOT Checkout. calling onBackPressed()");
                onBackPressed();
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Shows items remaining after the current one, only in store mode: 5 items at index 0 show 4,
     * index 3 shows 1 with the singular label, and an index past the end clamps to 0. Any
     * exception is printed and the view keeps its previous text.
     */
    public final void updateItemsLeftText() {
        try {
            ArrayList arrayList = shoppingList;
            int itemsLeft = 0;
            if (arrayList != null && this.itemsLeftView != null && this.mode == 1) {
                int remaining = arrayList.size() - this.currentIndex - 1;
                if (remaining >= 0) {
                    itemsLeft = remaining;
                }
                String str;
                if (itemsLeft == 1) {
                    Locale locale = Locale.US;
                    str = "      " + itemsLeft + "\nItem Left";
                } else {
                    Locale locale = Locale.US;
                    str = "      " + itemsLeft + "\nItems Left";
                }
                this.itemsLeftView.setText(str);
                setItemsLeftVisible(true);
                return;
            }
            setItemsLeftVisible(false);
        } catch (Exception e11) {
            e11.printStackTrace();
        }
    }

    /**
     * Shows the current item in the bar and, when asked, searches the retailer for it and tracks
     * the search. Past the end of the list, with an empty list, or at checkout it instead shows
     * the bar with checkout enabled.
     */
    public final void showCurrentItem(boolean z11) {
        Log.d("updateShoppingView", "currentMode: " + GroceryHelpers.viewName(this.mode) + ", currentAction: " + GroceryHelpers.stateName(this.currentAction));
        ArrayList arrayList = shoppingList;
        int size = arrayList != null ? arrayList.size() : 0;
        ArrayList arrayList2 = shoppingList;
        if (arrayList2 != null && !arrayList2.isEmpty() && this.currentIndex <= size - 1 && this.currentAction != 9) {
            if (this.retailerConfig.partner == DeliveryOptionRequest.AmazonFresh) {
                updateItemsLeftText();
            }
            ViewUtils.setVisible(this.rootLayout, R.id.navbar, true);
            this.shoppingView.setCheckoutVisible(false);
            ViewUtils.setVisible(this.rootLayout, R.id.vendorLogin, false);
            RetailerSettings shoppingListItem = (RetailerSettings) shoppingList.get(this.currentIndex);
            if (shoppingListItem != null) {
                setNavigationEnabled(false);
                this.shoppingView.setNextVisible(true);
                this.shoppingView.setNextEnabled(true);
                this.shoppingView.bindItem(shoppingListItem);
            }
            // The search term is subtitle with surrounding whitespace trimmed; imageUrl replaces
            // it when non-empty and rating is above 0.
            String name = shoppingListItem.subtitle;
            String alternateName = shoppingListItem.imageUrl;
            String str;
            if (name == null) {
                str = null;
            } else {
                str = name.replaceAll("^[\\s]+|[\\s]+$", "");
            }
            if (alternateName != null && !alternateName.isEmpty() && shoppingListItem.rating > 0.0F) {
                str = alternateName != null ? alternateName.replaceAll("^[\\s]+|[\\s]+$", "") : null;
            }
            // Only a search started from here is tracked, and only when the retailer has a display
            // name; the event records the vendor, the web view's current URL and the platform.
            if (z11 && str != null) {
                try {
                    searchItem(str);
                    String vendorName = this.retailerConfig.displayName;
                    String currentUrl = this.webViewHelper.getCurrentUrl();
                    HashMap writeKeys = AnalyticsTracker.writeKeys;
                    if (vendorName != null && !vendorName.isEmpty()) {
                        AnalyticsEvent itemProperties = AnalyticsTracker.buildItemProperties(shoppingListItem);
                        itemProperties.addProperty(vendorName, "deliveryVendor");
                        if (currentUrl != null && !currentUrl.isEmpty()) {
                            itemProperties.addProperty(currentUrl, "vendorApiUrl");
                        }
                        itemProperties.addProperty("android", "platform");
                        AnalyticsTracker.addMemberId(itemProperties);
                        AnalyticsTracker.track("[App] Searched for Grocery Item", itemProperties);
                        return;
                    }
                } catch (UnsupportedEncodingException e11) {
                    e11.printStackTrace();
                }
            }
            return;
        }
        ViewUtils.setVisible(this.rootLayout, R.id.navbar, true);
        setNavigationEnabled(true);
        ViewUtils.setVisible(this.rootLayout, R.id.vendorLogin, false);
    }
}
