package app.webview;

/**
 * WebViewClientImpl reports page starts, URL changes, resource loads and load or SSL errors
 * through these callbacks.
 */
public interface WebViewBridge {

    void onResourceLoad(String url);

    void onError(String error, int errorCode, String url);

    void onUrlChanged(String url);

    void onPageStarted(String url);

    void onNavigationFailed(String url);
}
