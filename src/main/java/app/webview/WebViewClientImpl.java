/*
 * Tracks page loads for the activity held in a RequestOptions wrapper, and that activity must
 * implement WebViewBridge because every forward casts it. Navigation events are logged and relayed
 * to the bridge. onPageStarted, onPageFinished and shouldOverrideUrlLoading share the pageFinished
 * and ignoreNextFinish flags, so a finish from a page whose load was interrupted by a new
 * navigation is skipped. Only a counted finish records its time and posts a delayed task.
 * onPageFinished clears the back-forward history once urlToClearAfterLoad is reached, and any SSL
 * error cancels the load and is reported with code 7500.
 */
package app.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.sdk.SigningConfig;
import app.camera.TaskRunnable;

public final class WebViewClientImpl extends WebViewClient {

    /**
     * Both times come from System.nanoTime, so they are only meaningful compared with each other.
     */
    public long loadFinishNanos;
    public long loadStartNanos;
    /**
     * This starts true, so a navigation before any load is not treated as interrupting one.
     */
    public boolean pageFinished = true;
    /**
     * This is set when a navigation is requested mid-load, and the next onPageFinished consumes
     * it.
     */
    public boolean ignoreNextFinish = false;
    public final RequestOptions webViewWrapper;

    public WebViewClientImpl(RequestOptions webViewWrapper) {
        this.webViewWrapper = webViewWrapper;
    }

    /**
     * While urlToClearAfterLoad is set, it moves to each newly visited URL, so the history clear
     * in onPageFinished targets the latest page. A null value stays null.
     */
    public final void doUpdateVisitedHistory(WebView webView, String url, boolean z) {
        RequestOptions wrapper = this.webViewWrapper;
        String urlToClearAfterLoad = wrapper.urlToClearAfterLoad;
        if (urlToClearAfterLoad != null) {
            wrapper.urlToClearAfterLoad = url;
        }
        StringBuilder sb = new StringBuilder("isReload: ");
        sb.append(z);
        sb.append(", history size: ");

        WebView webView2 = wrapper.webView;
        sb.append(webView2.copyBackForwardList().getSize());
        sb.append(", url: ");
        sb.append(url);
        Log.d("wv_doUpdate..History", sb.toString());

        super.doUpdateVisitedHistory(webView, url, z);
        ((WebViewBridge) wrapper.activity).onUrlChanged(url);
    }

    public final void onLoadResource(WebView webView, String str) {
        super.onLoadResource(webView, str);
        ((WebViewBridge) this.webViewWrapper.activity).onResourceLoad(str);
    }

    public final void onPageFinished(WebView webView, String str) {

        RequestOptions wrapper = this.webViewWrapper;
        WebView webView2 = wrapper.webView;

        // For example, page A starts, and a navigation to B mid-load sets ignoreNextFinish. The
        // first finish only clears that flag. The next finish sets pageFinished, records
        // loadFinishNanos and posts the task.
        if (!this.ignoreNextFinish) {
            this.pageFinished = true;
        }
        if (this.pageFinished && !this.ignoreNextFinish) {
            this.loadFinishNanos = System.nanoTime();
            // TaskRunnable 19 runs one second later with this client and the finished URL, on the
            // calling thread's Looper.
            new Handler().postDelayed(new TaskRunnable(19, this, str), 1000L);
        } else {
            this.ignoreNextFinish = false;
        }

        StringBuilder sb = new StringBuilder("History size: " + webView2.copyBackForwardList().getSize());

        String urlToClearAfterLoad = wrapper.urlToClearAfterLoad;

        // The clear runs only when the finished URL equals the stored one, and resetting the field
        // to null makes it happen once.
        if (urlToClearAfterLoad != null && urlToClearAfterLoad.equals(str)) {
            webView2.clearHistory();
            wrapper.urlToClearAfterLoad = null;
            sb.append(". Attempting to clear history. New size: ");
            sb.append(webView2.copyBackForwardList().getSize());
        }

        sb.append(". url: ");
        sb.append(str);
        Log.d("wv_onPageFinished", sb.toString());
    }

    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        this.pageFinished = false;
        this.loadStartNanos = System.nanoTime();
        ((WebViewBridge) this.webViewWrapper.activity).onPageStarted(str);
    }

    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        // Nothing is logged or forwarded if any argument is null. Otherwise the request URL is
        // used, falling back to the WebView's current URL.
        if (webView != null && webResourceRequest != null && webResourceError != null) {
            String urlStr;
            if (webResourceRequest.getUrl() != null) {
                urlStr = webResourceRequest.getUrl().toString();
            } else {
                urlStr = webView.getUrl();
            }

            Log.e("WebViewWrapper", "onReceivedError called for URL: " + urlStr);
            Log.e("WebViewWrapper", "Current page URL (getUrl()): " + webView.getUrl());
            Log.e("WebViewWrapper", "Error code: " + webResourceError.getErrorCode() + ", Description: " + webResourceError.getDescription());

            h.k_2 activity = this.webViewWrapper.activity;
            int errorCode = webResourceError.getErrorCode();

            ((WebViewBridge) activity).onError(String.valueOf(webResourceError.getDescription()), errorCode, urlStr);
            return;
        }
    }

    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        String url = sslError.getUrl();
        Log.e("WebViewWrapper", "onReceivedSslError called for URL: " + url);
        RequestOptions wrapper = this.webViewWrapper;
        Log.e("WebViewWrapper", "Current page URL (getUrl()): " + wrapper.getCurrentUrl());

        // No certificate error is tolerated
        boolean zShouldAllowSslError = false;
        // The description is only logged, and every branch leaves zShouldAllowSslError false.
        String valueOf = String.valueOf(
        switch (sslError.getPrimaryError()) {
            case 0 -> "The certificate is not yet valid";
            case 1 -> "The certificate has expired";
            case 2 -> {
                zShouldAllowSslError = false;
                yield "Hostname mismatch";
            }

            case 3 -> {
                zShouldAllowSslError = false;
                yield "The certificate authority is not trusted";
            }
            case 4 -> "The date of the certificate is invalid";
            case 5 -> {
                zShouldAllowSslError = false;
                yield "A generic error occurred";
            }

            default -> {
                zShouldAllowSslError = false;
                yield "The certificate is invalid";
            }
        });

        Log.v("SSL Cetificate Error", valueOf);

        Log.e("WebViewWrapper", "shouldAllowSslError returned " + zShouldAllowSslError);
        if (url != null && url.contains("cdn.outbound.io")) {
            SigningConfig.getPartner();
        }

        Log.e("WebViewWrapper", new StringBuilder("Cancelling SSL error and calling onPageError with URL: ").append(url != null ? url : wrapper.getCurrentUrl()).toString());

        // The load is cancelled for every kind of SSL error, whatever its primary error.
        sslErrorHandler.cancel();

        // The bridge receives this fixed code for any SSL failure, alongside the fixed
        // description.
        int errorCode = 7500;
        h.k_2 activity = wrapper.activity;
        String str2 = "SSL Certificate Error";

        // The wrapper's current URL is used when the error carries no URL.
        if (url == null) {
            url = wrapper.getCurrentUrl();
        }
        ((WebViewBridge) activity).onError(str2, errorCode, url);
    }

    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        Log.d("wv_shouldOverrideUrl..", webResourceRequest.getUrl().toString());
        // Returning true blocks chrome-extension scheme loads, and every other URL is left to the
        // WebView by returning false.
        if (webResourceRequest.getUrl().getScheme().startsWith("chrome-extension")) {
            Log.v("WebViewWrapper", "shouldOverrideURLLoading skipping a 'chrome-extension://' load");
            return true;
        } else {
            // A request after the page has finished only marks a new load as in progress. A
            // request while still loading also sets ignoreNextFinish, so the interrupted page's
            // finish is not counted.
            if (this.pageFinished) {
                this.pageFinished = false;
                return false;
            }
            this.ignoreNextFinish = true;
            this.pageFinished = false;
            return false;
        }
    }
}
