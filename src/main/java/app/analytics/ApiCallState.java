/*
 * Holds the mutable state of one vendor web call: the step running, the vendor, the cancel and
 * retry flags, the retry count, the request parameters and the web wrapper. getStateName maps the
 * raw step through DeliveryStateMapper to a readable label. getTimeoutMs reads the vendor's
 * configured timeout in seconds and turns it into milliseconds.
 */
package app.analytics;

import app.delivery.DeliveryOption;
import app.delivery.DeliveryOptionRequest;
import support.DeliveryStateMapper;
import app.support.JsonResponse;
import app.webview.RequestOptions;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiCallState {
    public int state;
    public DeliveryOptionRequest vendor;
    public boolean cancelled;
    public boolean retryOnError;
    public int retryCount;
    public JsonResponse params;
    public RequestOptions webWrapper;

    public String getStateName() {
        // Compares the mapped value, not the raw step code, so mapped 1 is the login check even
        // though the raw code for it may differ.
        switch (DeliveryStateMapper.mapState(this.state)) {
            case 0:
                return "No Request";
            case 1:
                return "Loggin Check";
            case 2:
                return "Get Order List";
            case 3:
                return "Get Order";
        }
        return "Unknown VAPI Call";
    }

    public int getTimeoutMs() {
        DeliveryOptionRequest requestType = this.vendor;
        if (requestType == null) {
            // With no vendor yet, the default deadline is 20000 ms.
            return 20000;
        }
        DeliveryOption option = DateHeaderItem.getOption(requestType);
        JsonResponse vendorTable = option.config;
        double timeoutSeconds;
        try {
            Object value = vendorTable.data;
            if (value instanceof JSONObject) {
                JSONObject json = (JSONObject) value;
                if (json.has("timeout")) {
                    timeoutSeconds = json.getDouble("timeout");
                } else {
                    timeoutSeconds = 0.0;
                }
            } else {
                timeoutSeconds = 0.0;
            }
        } catch (JSONException e) {
            timeoutSeconds = 0.0;
        }
        // Seconds are truncated before scaling: a timeout of 12.7 gives 12, then 12000 ms. A
        // missing key, a non-object config or a JSON error gives 0.
        int timeoutMs = ((int) timeoutSeconds) * 1000;
        return timeoutMs;
    }
}
