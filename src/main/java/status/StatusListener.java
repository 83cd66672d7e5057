package status;

import app.webview.StringCallback;

/**
 * Receives the status a page script reports ("ready" or "loading"); a JsCallback of kind 1
 * delivers it through StringCallback.accept.
 */
public interface StatusListener extends StringCallback {
    void onStatusChanged(String status);

    @Override
    default void accept(String value) {
        onStatusChanged(value);
    }
}
