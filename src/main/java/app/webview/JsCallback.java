/*
 * Forwards the string result of a WebView JavaScript evaluation to a receiver chosen by kind. Kind
 * 0 goes to a StringListener, 1 to a StringCallback and 2 to a TransportSendTask. Any other kind
 * makes an UpgradeFragment refresh its purchase buttons and ignores the value itself.
 */
package app.webview;

import android.webkit.ValueCallback;

import app.anylist.dispatch.TransportSendTask;
import app.purchase.UpgradeFragment;

public final class JsCallback implements ValueCallback {
    public final int kind;
    public final Object target;

    public JsCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The url is not stored, and listener must also be an h.k_2, or the cast throws
     * ClassCastException.
     */
    public JsCallback(String url, StringListener listener) {
        this.kind = 0;
        this.target = (h.k_2) listener;
    }

    @Override
    public final void onReceiveValue(Object value) {
        // The class of target must match kind, because each branch casts without checking.
        switch (this.kind) {
            case 0:
                ((StringListener) (h.k_2) this.target).accept((String) value);
                break;
            case 1:
                ((StringCallback) this.target).accept((String) value);
                break;
            case 2:
                ((TransportSendTask) this.target).accept((String) value);
                break;
            default:
                UpgradeFragment fragment = (UpgradeFragment) this.target;
                String s = (String) value;
                fragment.refreshPurchaseButtons();
                break;
        }
    }
}
