package app.analytics;

import android.webkit.ValueCallback;

import app.support.JsonResponse;
import app.ui.PrintingWebClient;

/**
 * Receives the text of the element that a vendor's HTML page keeps its JSON in (found with the
 * selector of selectorConfig) and hands it on as a JSON page of the same request.
 */
public final class HtmlPageCallback implements ValueCallback {
    public final PrintingWebClient client;
    public final int requestId;
    /** The vendor's settings for this step, that named the element. */
    public final JsonResponse selectorConfig;

    public HtmlPageCallback(PrintingWebClient client, int requestId, JsonResponse selectorConfig) {
        this.client = client;
        this.requestId = requestId;
        this.selectorConfig = selectorConfig;
    }

    @Override
    public final void onReceiveValue(Object value) {
        new JsonPageCallback(this.client, this.requestId, 0).onReceiveValue(value);
    }
}
