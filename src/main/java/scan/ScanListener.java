package scan;

import app.webview.StringCallback;

/** Receives what was read from the shopping page (its HTML), as a script result (StringCallback). */
public interface ScanListener extends StringCallback {
    void onItemScanned(String value);

    @Override
    default void accept(String value) {
        onItemScanned(value);
    }
}
