/*
 * A single-method string receiver that JsCallback calls for kind 0, on a target that is also an
 * h.k_2.
 */
package app.webview;

public interface StringListener {
    void accept(String value);
}
