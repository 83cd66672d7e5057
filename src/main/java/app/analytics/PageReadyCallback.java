package app.analytics;

import app.delivery.DeliveryOptionRequest;
import app.webview.RequestOptions;
import app.webview.StringCallback;

/**
 * The answer of the page-ready check that GroceryVendorApi runs in the grocery screen's web view:
 * "ready" reads the page's HTML for the order, anything else polls again.
 */
public final class PageReadyCallback implements StringCallback {
    public final GroceryVendorApi api;
    public final DeliveryOptionRequest vendor;
    public final GroceryListener listener;
    public final RequestOptions wrapper;

    public PageReadyCallback(GroceryVendorApi api, DeliveryOptionRequest vendor, GroceryListener listener, RequestOptions wrapper) {
        this.api = api;
        this.vendor = vendor;
        this.listener = listener;
        this.wrapper = wrapper;
    }

    @Override
    public final void accept(String value) {
        report(value);
    }

    /** status is the script's result, a JSON string such as "\"ready\"". */
    public final void report(String status) {
        if (this.api.state.cancelled) {
            return;
        }
        if (status != null && status.replace("\"", "").equals("ready")) {
            if (this.api.pollTimer != null) {
                this.api.pollTimer.cancel();
                this.api.pollTimer = null;
            }
            this.api.fetchPageHtml(this.vendor, this.listener, this.wrapper);
        } else {
            this.api.startPolling();
        }
    }
}
