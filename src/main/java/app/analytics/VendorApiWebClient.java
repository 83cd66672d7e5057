package app.analytics;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.support.JsonResponse;

/**
 * The web client of GroceryVendorApi's hidden web view: each vendor API page (a JSON answer
 * loaded with the user's vendor cookies) is read when it has loaded and handed to the step that
 * asked for it (login check 2, order list 3, order 4); a failed load ends the request.
 */
public final class VendorApiWebClient extends WebViewClient {
    public final GroceryVendorApi api;

    public VendorApiWebClient(GroceryVendorApi api) {
        this.api = api;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        final int requestId = this.api.currentRequestId;
        if (!GroceryVendorApi.isActive(this.api, requestId)) {
            return;
        }
        view.evaluateJavascript("(function(){return document.body ? document.body.innerText : '';})();", value -> {
            if (!GroceryVendorApi.isActive(this.api, requestId)) {
                return;
            }
            JsonResponse data = JsonResponse.fromEscapedString((String) value);
            if (data == null) {
                this.api.reportError();
                return;
            }
            switch (this.api.state.state) {
                case 2:
                    this.api.handleLoginResult(data);
                    break;
                case 3:
                    this.api.handleOrderList(data);
                    break;
                case 4:
                    this.api.handleOrderDetails(data);
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (request != null && request.isForMainFrame() && GroceryVendorApi.isActive(this.api, this.api.currentRequestId)) {
            this.api.reportError();
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
        super.onReceivedHttpError(view, request, response);
        if (request != null && request.isForMainFrame() && GroceryVendorApi.isActive(this.api, this.api.currentRequestId)) {
            this.api.reportError();
        }
    }
}
