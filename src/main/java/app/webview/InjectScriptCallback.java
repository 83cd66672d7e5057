/*
 * Logs a fixed verbose message when injected JavaScript completes, and the returned string is not
 * used.
 */
package app.webview;

import android.util.Log;
import android.webkit.ValueCallback;

public final class InjectScriptCallback implements ValueCallback {
    @Override
    public final void onReceiveValue(Object obj) {
        String result = (String) obj;
        Log.v("injectJavascript", "injected complete!");
    }
}
