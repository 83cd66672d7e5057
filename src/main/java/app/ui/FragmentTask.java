package app.ui;

import app.ui.binding.InputFormBinding;
import app.util2.KeyboardHelper;

/**
 * Runs after the forgot-password screen's alert has closed: shows the keyboard for its email
 * field again (kind 2, the only one the screen posts).
 */
public final class FragmentTask implements Runnable {
    public final ForgotPasswordFragment fragment;
    public final int kind;

    public FragmentTask(ForgotPasswordFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        InputFormBinding binding = fragment.binding;
        // The view may be gone by the time the delayed task runs.
        if (binding != null) {
            KeyboardHelper.showKeyboard(binding.inputField);
        }
    }
}
