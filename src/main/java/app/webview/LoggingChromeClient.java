/*
 * Copies every page console message to the verbose Android log, then returns WebChromeClient's
 * default handling result.
 */
package app.webview;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

public final class LoggingChromeClient extends WebChromeClient {
    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Log.v("WebChromeClientImpl", consoleMessage.message());
        return super.onConsoleMessage(consoleMessage);
    }
}
