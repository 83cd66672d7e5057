package app.analytics;

import android.webkit.ValueCallback;

import app.support.JsonResponse;
import app.ui.PrintingWebClient;

import support.DeliveryStateMapper;

/**
 * Receives the text of a vendor API page (read by the vendor API's web client) as JSON and hands
 * it to the step that asked for it: the login check, the order list or the order. A page of an
 * older request is ignored; text that is no JSON ends the request with an error.
 */
public final class JsonPageCallback implements ValueCallback {
    public final PrintingWebClient client;
    public final int requestId;
    /** The page's kind; the web client reads every JSON page with kind 0. */
    public final int kind;

    public JsonPageCallback(PrintingWebClient client, int requestId, int kind) {
        this.client = client;
        this.requestId = requestId;
        this.kind = kind;
    }

    @Override
    public final void onReceiveValue(Object value) {
        GroceryVendorApi vendorApi = (GroceryVendorApi) this.client.owner;
        if (!GroceryVendorApi.isActive(vendorApi, this.requestId)) {
            return;
        }
        // The script's answer comes back as a quoted, escaped JSON string.
        JsonResponse data = JsonResponse.fromEscapedString((String) value);
        if (data == null) {
            vendorApi.reportError();
            return;
        }
        switch (DeliveryStateMapper.toIndex(vendorApi.state.state)) {
            case 1:
                vendorApi.handleLoginResult(data);
                break;
            case 2:
                vendorApi.handleOrderList(data);
                break;
            case 3:
                vendorApi.handleOrderDetails(data);
                break;
            default:
                vendorApi.reportError();
                break;
        }
    }
}
