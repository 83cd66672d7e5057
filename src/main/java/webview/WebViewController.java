package webview;

import android.webkit.WebView;

import app.webview.RequestOptions;

/** The plain grocery screen's name for the grocery web view wrapper (app.webview.RequestOptions). */
public final class WebViewController extends RequestOptions {
    public WebViewController(WebView webView, h.k_2 activity) {
        super(webView, activity);
    }
}
