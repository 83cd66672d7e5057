package app.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.github.mustachejava.DefaultMustacheFactory;
import com.github.mustachejava.Mustache;

import java.io.InputStreamReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import app.search.ErrorReporter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A screen that shows one of the app's own pages: a raw mustache template filled from
 * getTemplateData, in the fragment's WebView. The page talks back through
 * window.messageHandler.postMessage(name, json), which arrives in onScriptMessage on the main
 * thread.
 */
public abstract class LocalWebContentFragment extends BaseFragment implements ToolbarConfig {
    public WebView webView;

    /** The raw resource that holds the page's template. */
    public abstract int getTemplateResource();

    /** The values the template's tags are filled from. */
    public Map getTemplateData() {
        return Collections.emptyMap();
    }

    /** A message that the page sent; unknown names are ignored. */
    public void onScriptMessage(String messageName, JSONObject messageBody) throws JSONException {
    }

    /** Called once the page has loaded. */
    public void onContentLoaded() {
    }

    public final void onPageLoaded() {
        onContentLoaded();
    }

    /** The toolbar shows the screen's title with a back button. */
    public final void applyDefaultToolbar(Toolbar toolbar) {
        setupBackToolbar(toolbar);
        toolbar.setTitle(title);
    }

    /** The page's view: the WebView of fragment_local_web_content (subclasses that have no view of their own show it). */
    @Override
    public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {
        return BaseFragment.inflateView(this, com.lorribex.anylist.R.layout.fragment_local_web_content, inflater, container);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WebView webView = (WebView) view;
        this.webView = webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new MessageHandler(), "messageHandler");
        // The page's links open outside the app (see canOpenLinks); a finished load calls onPageLoaded.
        webView.setWebViewClient(new PrintingWebClient(this, 0));
        webView.loadDataWithBaseURL(getBaseUrl(), renderTemplate(), "text/html", "utf-8", null);
    }

    /** The address the page's relative links resolve against. */
    public String getBaseUrl() {
        return "file:///android_res/raw/";
    }

    /** Whether a tapped link opens outside the app (a browser, or a mail draft for the contact page). */
    public boolean canOpenLinks() {
        return true;
    }

    /** Whether the user may dismiss the page's content; a page that may be dismissed says so. */
    public boolean isDismissible() {
        return false;
    }

    /** Fills the template again from the current values and shows it. */
    public final void updateViews() {
        if (webView != null) {
            webView.loadDataWithBaseURL(getBaseUrl(), renderTemplate(), "text/html", "utf-8", null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        webView = null;
    }

    public final String renderTemplate() {
        InputStreamReader reader = new InputStreamReader(getResources().openRawResource(getTemplateResource()), StandardCharsets.UTF_8);
        Mustache mustache = new DefaultMustacheFactory().compile(reader, "template");
        StringWriter out = new StringWriter();
        mustache.execute(out, getTemplateData());
        return out.toString();
    }

    /** The page's messages come on a WebView thread; they are handed to the main thread. */
    public final class MessageHandler {
        @JavascriptInterface
        public void postMessage(String messageName, String messageBody) {
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    onScriptMessage(messageName, new JSONObject(messageBody));
                } catch (JSONException e) {
                    ErrorReporter.report(e, "bad message from page: " + messageName, null, 6);
                }
            });
        }
    }
}
