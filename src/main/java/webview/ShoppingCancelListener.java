package webview;

/**
 * What a grocery screen does when its error dialog closes (the user gives up shopping). The
 * integrated screen names it onDialogClosed, the plain one onCancelRequested.
 */
public interface ShoppingCancelListener {
    default void onDialogClosed() {
        onCancelRequested();
    }

    default void onCancelRequested() {
    }
}
