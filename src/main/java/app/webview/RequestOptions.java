package app.webview;

import android.webkit.WebView;

/**
 * The grocery screens' web view wrapper: it loads the vendor's pages in the screen's WebView,
 * reports the page events to the screen (a WebViewBridge) through WebViewClientImpl, and runs the
 * vendor's scripts in the page, handing their results back.
 */
public class RequestOptions {
    public final WebView webView;
    public final h.k_2 activity;
    /** The screen that hears the page events (the activity, a WebViewBridge). */
    public final Object bridge;
    /** The page whose finish clears the back history (set by load with clearHistory). */
    public String urlToClearAfterLoad;
    /** Receives the results of the scripts run with injectScript. */
    public StringReceiver callback;

    public RequestOptions(WebView webView, h.k_2 activity) {
        this.webView = webView;
        this.activity = activity;
        this.bridge = activity;
        webView.setWebViewClient(new WebViewClientImpl(this));
        webView.setWebChromeClient(new LoggingChromeClient());
    }

    /** Loads the page; with clearHistory the back history is dropped once it has finished. */
    public final void load(String url, boolean clearHistory) {
        if (clearHistory) {
            this.urlToClearAfterLoad = url;
        }
        this.webView.loadUrl(url);
    }

    public final void loadUrl(String url, boolean clearHistory) {
        load(url, clearHistory);
    }

    /** Runs the script in the page; its result goes to receiver.accept2. */
    public final void injectScript(String script, StringReceiver receiver) {
        this.callback = receiver;
        this.webView.evaluateJavascript(script, value -> {
            StringReceiver target = receiver;
            if (target != null) {
                target.accept2((String) value);
            }
        });
    }

    public final void runJavascript(String script, StringReceiver receiver) {
        injectScript(script, receiver);
    }

    public final void injectJs(String script, StringReceiver receiver) {
        injectScript(script, receiver);
    }

    /**
     * Evaluates the vendor's auth-key expression in the page; its value ("null" when the user is
     * not signed in) goes to listener.accept.
     */
    public final void injectAuthKey(String authKey, StringListener listener) {
        this.webView.evaluateJavascript(authKey, new JsCallback(authKey, listener));
    }

    public final String currentUrl() {
        return this.webView.getUrl();
    }

    public final String getCurrentUrl() {
        return currentUrl();
    }
}
