package app.ui.lists;

import app.util2.KeyboardHelper;

/**
 * Work the starter list screen posts for later: kind 0 brings the keyboard back for the add-item
 * field that kept its focus while the screen was away, once the screen has a view.
 */
public final class StarterListRunnable implements Runnable {
    public final StarterListFragment fragment;
    public final int kind;

    public StarterListRunnable(StarterListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (fragment.binding != null && fragment.getAddItemField().isFocused()) {
            KeyboardHelper.showKeyboard(fragment.getAddItemField());
        }
    }
}
