package app.ui;

import kotlin.Unit;

import app.inject.Supplier;
import app.list.display.ExecutorHolder;
import app.ui.binding.InputFormBinding;
import app.util2.KeyboardHelper;

/**
 * Runs when the reset-password screen's alert is dismissed (kind 2): after 100 ms, so the alert
 * has closed, the keyboard comes back for the new-password field.
 */
public final class ResetPasswordAction implements Supplier {
    public final ResetPasswordFragment fragment;
    public final int kind;

    public ResetPasswordAction(ResetPasswordFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        ExecutorHolder.monitor.runDelayed(() -> {
            InputFormBinding binding = fragment.binding;
            // The view may be gone by the time the delayed step runs.
            if (binding != null) {
                KeyboardHelper.showKeyboard(binding.inputField);
            }
        }, 100L);
        return Unit.INSTANCE;
    }
}
