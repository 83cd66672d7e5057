package webview;

import app.webview.EventListItemBinding;

/**
 * The plain grocery screen's name for the "saving" progress dialog shown while the order is
 * captured (EventListItemBinding's dialog kind).
 */
public final class LoadingDialog extends EventListItemBinding {
    public LoadingDialog(int kind, boolean shown) {
        super(kind, shown);
    }

    public final void show(h.k_2 activity) {
        showSavingDialog(activity);
    }
}
