/*
 * Drives one shared hidden WebView through a vendor's login check, order list and order details
 * steps, each described by the vendor's JSON config. Each start method records its step in the
 * shared ApiCallState and arms the timeout timer if none is running. It then calls loadPage, which
 * builds the WebView on first use, filters the configured headers and issues a new request id.
 * handleLoginResult, handleOrderList and handleOrderDetails turn page data into calls on a weakly
 * held GroceryListener, with handleOrderList chaining into fetchOrder. onTick serves three timers:
 * the deadline, page-ready polling and a pending retry.
 */
package app.analytics;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.anylist.dispatch.TransportSendTask;
import app.delivery.DeliveryOption;
import app.delivery.DeliveryOptionRequest;
import support.DeliveryStateMapper;
import app.support.DelayedTask;
import app.support.JsonResponse;
import app.support.TimerListener;
import app.mealplan.MultiDispatchListener;
import app.webview.StringCallback;
import app.util.InputValidator;
import app.webview.JsCallback;
import app.webview.RequestOptions;

import com.lorribex.anylist.AnyListApp;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GroceryVendorApi implements TimerListener {
    public static GroceryVendorApi instance;
    /**
     * Raw step codes stored in ApiCallState.state, where IDLE means no call is in progress. The
     * retry branch of onTick and getStateName map them through DeliveryStateMapper instead of
     * comparing them directly.
     */
    private static final int IDLE = 1;
    private static final int LOGIN_CHECK = 2;
    private static final int GET_ORDER_LIST = 3;
    private static final int GET_ORDER = 4;
    /**
     * Fixed deadline in ms that waitForPageReady uses for Walmart in place of the configured
     * timeout.
     */
    private static final int TIMEOUT_VALUE = 90000;
    /**
     * Timer ids given to DelayedTask and checked in onTick. The pending-retry timer uses id 2,
     * which has no constant here.
     */
    private static final int TIMEOUT_RESET = 0;
    private static final int POLL_RESET = 1;
    public WebView webView;
    /**
     * Held weakly, so getCallback can return null once the listener is gone.
     */
    public WeakReference callbackRef;
    /**
     * startTimeout only arms this timer when it is null, so steps chained without cancelling it
     * share one deadline.
     */
    public DelayedTask timeoutTimer;
    public DelayedTask pollTimer;
    public DelayedTask pendingTimer;
    /**
     * Set only by startLoginCheckFor when the vendor's own config has no usable login endpoint,
     * and cleared on a first startLoginCheck. handleLoginResult and supportsLoginCheck read it in
     * preference to the current request's option.
     */
    public DeliveryOption fallbackVendor;
    public ApiCallState state;
    /**
     * requestCounter only ever increases. currentRequestId holds the latest load's id, or 0 after
     * reset, so isActive rejects results from older or finished loads.
     */
    public int requestCounter;
    public int currentRequestId;

    // True while the given request is still the current, unfinished one.
    public static boolean isActive(GroceryVendorApi api, int requestId) {
        // Id 0 never counts as active. For example, after reset sets currentRequestId to 0, a
        // result carrying id 5 is inactive, and so is one carrying id 4 while id 5 is current.
        if (requestId != 0) {
            if (requestId == api.currentRequestId) {
                ApiCallState state = api.state;
                if (!state.cancelled && state.state != IDLE && api.webView != null) {
                    return true;
                }
            }
        }
        return false;
    }

    public GroceryVendorApi() {
        this.webView = null;
        this.callbackRef = null;
        this.timeoutTimer = null;
        this.pollTimer = null;
        this.pendingTimer = null;
        this.fallbackVendor = null;
        this.requestCounter = 0;
        this.currentRequestId = 0;
    }

    /**
     * Lazily builds the singleton together with an idle ApiCallState and an empty params object.
     * Because the method is synchronized, concurrent callers cannot build two instances through
     * it.
     */
    public static synchronized GroceryVendorApi getInstance() {
        if (instance == null) {
            instance = new GroceryVendorApi();
            ApiCallState callState = new ApiCallState();
            callState.state = IDLE;
            callState.vendor = null;
            callState.cancelled = false;
            callState.retryOnError = false;
            callState.retryCount = 0;
            callState.params = JsonResponse.parse("{}");
            callState.webWrapper = null;
            instance.state = callState;
        }
        return instance;
    }

    /**
     * Requires the vendor's config to have an isLoggedIn object. A first try arms the deadline,
     * zeroes the retry count and drops any fallback vendor. A retry only increments the count and
     * keeps the deadline already running.
     */
    public void startLoginCheck(DeliveryOptionRequest vendor, GroceryListener grocerActivity, Boolean isRetry) {
        state.vendor = vendor;
        state.state = LOGIN_CHECK;
        DeliveryOption option = DateHeaderItem.getOption(vendor);
        JsonResponse vendorTable = option.config.getObject("isLoggedIn");
        state.retryOnError = vendorTable.getBoolean("retryOnError");
        if (isRetry) {
            state.retryCount++;
        } else {
            startTimeout(state.getTimeoutMs());
            state.retryCount = 0;
            fallbackVendor = null;
        }
        String endpoint = vendorTable.getString("endpoint");
        loadPage(endpoint, vendorTable, grocerActivity);
    }

    public void startLoginCheckFor(DeliveryOptionRequest vendor, DeliveryOption vendorOption, GroceryListener grocerActivity) {
        state.vendor = vendor;
        state.state = LOGIN_CHECK;
        JsonResponse vendorTable = null;
        // Uses the vendor's own isLoggedIn config only when every link down to its endpoint
        // exists. Otherwise vendorOption becomes the fallback, so handleLoginResult later reads
        // the success token from the same config that was loaded.
        if (vendor != null
                && DateHeaderItem.getOption(vendor) != null
                && DateHeaderItem.getOption(vendor).config != null
                && DateHeaderItem.getOption(vendor).config.getObject("isLoggedIn") != null
                && DateHeaderItem.getOption(vendor).config.getObject("isLoggedIn").getString("endpoint") != null) {
            DeliveryOption option = DateHeaderItem.getOption(vendor);
            vendorTable = option.config.getObject("isLoggedIn");
            fallbackVendor = null;
        } else {
            fallbackVendor = vendorOption;
            vendorTable = vendorOption.config.getObject("isLoggedIn");
        }
        state.retryOnError = vendorTable.getBoolean("retryOnError");
        ApiCallState ourState = state;
        int timeout = ourState.getTimeoutMs();
        // Always treated as a first attempt: the deadline is armed if none is running, and the
        // retry count restarts at 0.
        startTimeout(timeout);
        state.retryCount = 0;
        String endpoint = vendorTable.getString("endpoint");
        loadPage(endpoint, vendorTable, grocerActivity);
    }

    public void fetchOrderList(DeliveryOptionRequest vendor, GroceryListener grocerActivity, Boolean isRetry) {
        state.vendor = vendor;
        state.state = GET_ORDER_LIST;
        DeliveryOption option = DateHeaderItem.getOption(vendor);
        JsonResponse vendorTable = option.config.getObject("getOrderList");
        state.retryOnError = vendorTable.getBoolean("retryOnError");
        if (isRetry) {
            state.retryCount++;
        } else {
            // Instacart does not arm a deadline here, so it only has one if a timer is already
            // running.
            if (vendor != DeliveryOptionRequest.Instacart) {
                ApiCallState ourState = state;
                startTimeout(ourState.getTimeoutMs());
            }
            state.retryCount = 0;
        }
        String endpoint = vendorTable.getString("endpoint");
        loadPage(endpoint, vendorTable, grocerActivity);
    }

    public void fetchOrder(DeliveryOptionRequest vendor, GroceryListener grocerActivity, String orderId, Boolean isRetry) {
        state.vendor = vendor;
        state.state = GET_ORDER;
        DeliveryOption option = DateHeaderItem.getOption(vendor);
        JsonResponse vendorTable = option.config.getObject("getOrder");
        state.retryOnError = vendorTable.getBoolean("retryOnError");
        // Stores the order id in the shared params so the pending-retry branch of onTick can read
        // it back. If params is a JSON array, the id is appended inside a new object instead.
        JsonResponse params = state.params;
        try {
            Object value = params.data;
            if (value instanceof JSONObject) {
                JSONObject val2 = (JSONObject) value;
                val2.put("orderId", orderId);
            } else if (value instanceof JSONArray) {
                JSONArray val2 = (JSONArray) value;
                JSONObject jsonObj = new JSONObject();
                JSONObject jsonObj2 = jsonObj.put("orderId", orderId);
                val2.put(jsonObj2);
            }
        } catch (JSONException ignored) {
        }
        if (isRetry) {
            state.retryCount++;
        } else {
            // Instacart and Walmart do not arm a deadline at this step.
            if (vendor != DeliveryOptionRequest.Instacart && vendor != DeliveryOptionRequest.Walmart) {
                ApiCallState ourState = state;
                startTimeout(ourState.getTimeoutMs());
            }
            state.retryCount = 0;
        }
        String endpoint = vendorTable.getString("endpoint");
        // Escapes every % so String.format treats it literally, then restores %s as the one slot
        // for the order id. For example, '/o/%s?x=50%' becomes '/o/%%s?x=50%%', then
        // '/o/%s?x=50%%', and formats with 123 to '/o/123?x=50%'.
        if (endpoint != null) {
            endpoint = endpoint.replace("%", "%%");
            endpoint = endpoint.replace("%%s", "%s");
        }
        endpoint = String.format(Locale.US, endpoint, orderId);
        loadPage(endpoint, vendorTable, grocerActivity);
    }

    /**
     * Cancels any running poll, takes over the listener and the web wrapper, and marks the step as
     * order list with retry turned off. It then arms the deadline, using 90000 ms for Walmart and
     * the configured timeout for other vendors.
     */
    public void waitForPageReady(DeliveryOptionRequest vendor, GroceryListener grocerActivity, RequestOptions wrapper) {
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        callbackRef = new WeakReference(grocerActivity);
        state.vendor = vendor;
        state.state = GET_ORDER_LIST;
        state.retryOnError = false;
        state.webWrapper = wrapper;
        if (vendor == DeliveryOptionRequest.Walmart) {
            startTimeout(TIMEOUT_VALUE);
        } else {
            ApiCallState ourState = state;
            int timeout = ourState.getTimeoutMs();
            startTimeout(timeout);
        }
        PageReadyCallback callback = new PageReadyCallback(this, vendor, grocerActivity, wrapper);
        try {
            // The script answers 'ready' only when the document is interactive or complete and its
            // body holds more than 100 characters of HTML. If evaluation throws, the callback is
            // told 'loading' directly.
            String script = "(function(){if ((document.readyState === 'complete' || document.readyState === 'interactive') && document.body && document.body.innerHTML.length > 100) {return 'ready';} else {return 'loading';}})();";
            wrapper.webView.evaluateJavascript(script, new JsCallback(callback, 1));
        } catch (Exception ignored) {
            callback.report("loading");
        }
    }

    public void fetchPageHtml(DeliveryOptionRequest vendor, GroceryListener grocerActivity, RequestOptions wrapper) {
        // The body's innerHTML goes to a TransportSendTask through JsCallback. An exception from
        // evaluateJavascript is swallowed, and nothing is reported.
        TransportSendTask action = new TransportSendTask(this, vendor, grocerActivity, 4);
        try {
            String script = "(function(){return window.document.body.innerHTML;})();";
            wrapper.webView.evaluateJavascript(script, new JsCallback(action, 2));
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onTick(int timerId) {
        // Deadline reached: the call is marked cancelled so later polls stop. The vendor name and
        // step label are logged before reset sets the step to IDLE, and then the listener gets
        // onFinished.
        if (timerId == TIMEOUT_RESET) {
            state.cancelled = true;
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
                timeoutTimer = null;
            }
            AppLogger.logVendorEvent(DateHeaderItem.getOption(DateHeaderItem.currentRequest()).name, state.getStateName());
            reset();
            GroceryListener grocerActivity = getCallback();
            if (grocerActivity != null) {
                grocerActivity.onFinished();
            }
        } else if (timerId == POLL_RESET) {
            // Once the call is cancelled, the poll timer is dropped and no further readiness check
            // runs.
            if (this.state.cancelled) {
                if (pollTimer != null) {
                    pollTimer.cancel();
                    pollTimer = null;
                }
                AppLogger.logVendorEvent(DateHeaderItem.getOption(DateHeaderItem.currentRequest()).name, state.getStateName());
                return;
            }
            // Runs the same readiness script as waitForPageReady against the stored wrapper and
            // sends the answer to a MultiDispatchListener.
            RequestOptions webWrapper = this.state.webWrapper;
            MultiDispatchListener pollAction = new MultiDispatchListener(this, 1);
            try {
                String script = "(function(){if ((document.readyState === 'complete' || document.readyState === 'interactive') && document.body && document.body.innerHTML.length > 100) {return 'ready';} else {return 'loading';}})();";
                webWrapper.webView.evaluateJavascript(script, new JsCallback(pollAction, 1));
            } catch (Exception ignored) {
                pollAction.onStatusChanged("loading");
            }
        } else if (timerId == 2) {
            // Pending retry: the current step is retried only while a request is in flight and not
            // cancelled. Passing TRUE keeps the existing deadline and increments retryCount.
            if (pendingTimer != null) {
                pendingTimer.cancel();
                pendingTimer = null;
            }
            if (currentRequestId != 0 && !this.state.cancelled) {
                // Retry the pending request: 1 = login check, 2 = order list, 3 = order
                int state = DeliveryStateMapper.mapState(this.state.state);
                if (state == 1) {
                    startLoginCheck(this.state.vendor, getCallback(), Boolean.TRUE);
                } else if (state == 2) {
                    fetchOrderList(this.state.vendor, getCallback(), Boolean.TRUE);
                } else if (state == 3) {
                    fetchOrder(this.state.vendor, getCallback(), this.state.params.getString("orderId"), Boolean.TRUE);
                }
            }
        }
    }

    public GroceryListener getCallback() {
        if (callbackRef == null) {
            return null;
        }
        return (GroceryListener) callbackRef.get();
    }

    /**
     * Ends the flow as a failure: stops the deadline, resets, and then calls onFailure if the
     * listener is still reachable.
     */
    public void reportError() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
        reset();
        GroceryListener grocerActivity = getCallback();
        if (grocerActivity != null) {
            grocerActivity.onFailure();
        }
    }

    /**
     * Leaves timeoutTimer and the cancelled flag alone; handlers that end a flow cancel the
     * deadline themselves first. Zeroing currentRequestId makes isActive false for any load still
     * outstanding.
     */
    public void reset() {
        currentRequestId = 0;
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        if (pendingTimer != null) {
            pendingTimer.cancel();
            pendingTimer = null;
        }
        state.state = IDLE;
    }

    public void handleLoginResult(JsonResponse data) {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
        reset();
        DeliveryOption vendorOption = null;
        if (fallbackVendor != null) {
            vendorOption = fallbackVendor;
        } else {
            DeliveryOptionRequest item = DateHeaderItem.currentRequest();
            DeliveryOption option = DateHeaderItem.getOption(item);
            vendorOption = option;
        }
        // The success-token key comes from the fallback vendor if one is set, and otherwise from
        // the current request's vendor.
        JsonResponse vendorTable = vendorOption.config.getObject("isLoggedIn");
        String successToken = vendorTable.getString("successToken");
        Object retVal = data.getValue(successToken);
        // A string value counts as logged in only when it is non-empty, and a missing value counts
        // as not logged in. Any other non-null value, such as a number, counts as logged in.
        boolean loginResult = true;
        if (retVal instanceof String) {
            loginResult = !((String) retVal).isEmpty();
        } else if (retVal == null) {
            loginResult = false;
        }
        GroceryListener grocerActivity = getCallback();
        if (grocerActivity != null) {
            grocerActivity.onLoadingChanged(loginResult);
        }
    }

    /**
     * Handles only the 'array' list type. Any other type returns without a callback and leaves the
     * deadline running.
     */
    public void handleOrderList(JsonResponse data) {
        DeliveryOptionRequest currentRequest = DateHeaderItem.currentRequest();
        DeliveryOption currentVendor = DateHeaderItem.getOption(currentRequest);
        JsonResponse vendorTable = currentVendor.config;
        String listPath = vendorTable.getPath("getOrderList.tokens.orderList");
        String idPath = vendorTable.getPath("getOrderList.tokens.orderId");
        String typeToken = vendorTable.getPath("getOrderList.tokens.orderListType");
        String orderToken = vendorTable.getPath("getOrderList.order");
        if ("array".equalsIgnoreCase(typeToken)) {
            ArrayList orders = new ArrayList();
            JsonResponse array = data.getResponse(listPath);
            if (array != null) {
                Object arrayValue = array.data;
                if (arrayValue instanceof JSONArray) {
                    try {
                        // Wraps the raw array in an object under the key 'array' so
                        // JsonResponse.getList can turn it into a list of entries. A parse failure
                        // falls back to an empty list, which reports an error.
                        String jsonArray = "{\"array\":" + arrayValue.toString() + "}";
                        JsonResponse jsonWrapper = new JsonResponse(jsonArray);
                        orders = jsonWrapper.getList("array");
                    } catch (Exception e) {
                        e.printStackTrace();
                        orders = new ArrayList();
                    }
                }
            }
            if (orders.size() == 0) {
                AppLogger.logMessage("The order array is empty when trying to get the latest order from the order history in GroceryVendorApi.returnOrderList");
                reportError();
            } else {
                String orderId = null;
                // Supports only 'desc' ordering, taking the first entry as the latest order. With
                // any other order value, orderId stays null and the call reports an error.
                if ("desc".equalsIgnoreCase(orderToken)) {
                    JsonResponse latestOrder = (JsonResponse) orders.get(0);
                    orderId = latestOrder.getString(idPath);
                }
                if (!TextUtils.isEmpty(orderId) && InputValidator.isValid(orderId)) {
                    // Clears the current id before chaining into fetchOrder. loadPage then issues
                    // a fresh id, and because this is a first attempt with timeoutTimer still set,
                    // the running deadline carries over.
                    currentRequestId = 0;
                    fetchOrder(DateHeaderItem.currentRequest(), getCallback(), orderId, false);
                } else {
                    AppLogger.logMessage("No order ID was found when trying to get the latest order from the order history in GroceryVendorApi.returnOrderList");
                    reportError();
                }
            }
        }
    }

    /**
     * Final step: cancels the deadline, resets, and hands the value found at the configured
     * orderDetails path to the listener's onResponse.
     */
    public void handleOrderDetails(JsonResponse data) {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
        reset();
        DeliveryOptionRequest item = DateHeaderItem.currentRequest();
        DeliveryOption vendorOption = DateHeaderItem.getOption(item);
        JsonResponse vendorTable = vendorOption.config;
        String detailsPath = vendorTable.getPath("getOrder.tokens.orderDetails");
        JsonResponse orderDetails = data.getResponse(detailsPath);
        if (getCallback() != null) {
            getCallback().onResponse(orderDetails);
        }
    }

    public void startPolling() {
        if (pollTimer == null) {
            // Created only when no poll timer exists, so repeated calls do not stack timers. The
            // readiness check itself runs each second in onTick under POLL_RESET.
            pollTimer = new DelayedTask(POLL_RESET, 1000L, this);
            DelayedTask ourTimer = pollTimer;
            ourTimer.start();
        }
    }

    public void startTimeout(int timeout) {
        // The cancelled flag is cleared only when a fresh deadline is armed. If a timer is already
        // running, the call is ignored and the earlier deadline stands.
        if (timeoutTimer == null) {
            state.cancelled = false;
            timeoutTimer = new DelayedTask(TIMEOUT_RESET, timeout, this);
            DelayedTask ourTimer = timeoutTimer;
            ourTimer.start();
        }
    }

    public void loadPage(String endpoint, JsonResponse vendorTable, GroceryListener grocerActivity) {
        // Builds the WebView once with JavaScript enabled, exposes this object to pages as
        // 'vendorAPI', and lets VendorApiWebClient handle page events.
        if (this.webView == null) {
            AppHolder context = AppHolder.getContext();
            AnyListApp app = (AnyListApp) context.app;
            webView = new WebView(app);
            webView.getSettings().setJavaScriptEnabled(true);
            // Mode 2 is WebSettings.LOAD_NO_CACHE, so pages are fetched without using the cache.
            webView.getSettings().setCacheMode(2);
            webView.addJavascriptInterface(this, "vendorAPI");
            VendorApiWebClient webClient = new VendorApiWebClient(this);
            webView.setWebViewClient(webClient);
            WebChromeClient chromeClient = new WebChromeClient();
            webView.setWebChromeClient(chromeClient);
            webView.setLayerType(2, null);
        }
        if (grocerActivity == null) {
            callbackRef = null;
        }
        // Every load replaces the listener reference, even with null, so results go to whoever
        // started the latest step.
        callbackRef = new WeakReference(grocerActivity);
        HashMap<String, String> headers = new HashMap<>();
        JsonResponse headersTable = vendorTable.getObject("headers");
        if (headersTable != null) {
            ArrayList<String> keys = new ArrayList<>();
            Object rawTable = headersTable.data;
            if (rawTable != null && rawTable instanceof JSONObject) {
                JSONObject jsonTable = (JSONObject) rawTable;
                Iterator<String> iter = jsonTable.keys();
                if (iter != null) {
                    while (iter.hasNext()) {
                        String key = iter.next();
                        keys.add(key);
                    }
                }
            }
            for (String key : keys) {
                String value = headersTable.getString(key);
                boolean isEmpty = TextUtils.isEmpty(key);
                // Keeps a header only when its key and value are both non-empty, both pass
                // InputValidator, and the value is not the text 'null'.
                if (!isEmpty && !TextUtils.isEmpty(value) && InputValidator.isValid(key) && InputValidator.isValid(value)
                        && !"null".equalsIgnoreCase(value)) {
                    headers.put(key, value);
                }
            }
        }
        // For example, after two loads requestCounter is 2. The next load sets both counters to 3,
        // so results tagged 2 fail isActive.
        int newId = requestCounter + 1;
        requestCounter = newId;
        currentRequestId = newId;
        boolean hasHeaders = !headers.isEmpty();
        // The single-argument loadUrl is used when no header survived the filter.
        if (!hasHeaders) {
            webView.loadUrl(endpoint);
        } else {
            webView.loadUrl(endpoint, headers);
        }
    }

    public boolean supportsLoginCheck(DeliveryOptionRequest vendor) {
        JsonResponse vendorTable = null;
        // When vendor is null and a fallback exists, only the fallback config's isLoggedIn key
        // decides.
        if (vendor == null && fallbackVendor != null) {
            DeliveryOption option = fallbackVendor;
            vendorTable = option.config;
            return vendorTable != null && vendorTable.has("isLoggedIn");
        } else {
            DeliveryOption option = DateHeaderItem.getOption(vendor);
            vendorTable = option.config;
        }
        // The fallback branch, taken only when vendor is null, returns before vendor.ordinal().
        int ordinal = vendor.ordinal();
        // Otherwise the vendor's ordinal must be 1, 2 or 16, and its config must have an
        // isLoggedIn entry.
        return (ordinal == 1 || ordinal == 2 || ordinal == 16) && vendorTable != null && vendorTable.has("isLoggedIn");
    }

    public static boolean supportsOrderList(DeliveryOptionRequest vendor) {
        DeliveryOption option = DateHeaderItem.getOption(vendor);
        JsonResponse vendorTable = option.config;
        int ordinal = vendor.ordinal();
        // Uses the same ordinal check as supportsLoginCheck. The config also needs both
        // getOrderList and getOrder, because handleOrderList chains straight into fetchOrder.
        return (ordinal == 1 || ordinal == 2 || ordinal == 16) && vendorTable != null && vendorTable.has("getOrderList")
                && vendorTable.has("getOrder");
    }
}
