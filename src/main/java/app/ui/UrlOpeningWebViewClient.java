package app.ui;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class UrlOpeningWebViewClient extends WebViewClient {
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Throws on null arguments before loading.
        view.getClass();
        request.getClass();
        // Keep navigation inside this web view.
        view.loadUrl(request.getUrl().toString());
        // true tells the web view the request has already been handled.
        return true;
    }
}
