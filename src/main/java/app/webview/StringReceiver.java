/*
 * A single-method string receiver whose method is named accept2.
 */
package app.webview;

public interface StringReceiver {
    void accept2(String value);
}
