/*
 * A single-method string receiver that JsCallback calls for kind 1.
 */
package app.webview;

public interface StringCallback {
    void accept(String value);
}
