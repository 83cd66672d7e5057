package app.timers.editor;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.lorribex.anylist.ui.timers.InlineTimerInputView;

/**
 * A deferred action on the timer input, posted to its minutes field; kind picks the action: 2
 * focuses the minutes field with its text selected and shows the keyboard, any other kind hides
 * the keyboard.
 */
public final class ViewActionRunnable implements Runnable {
    public final InlineTimerInputView inputView;
    public final int kind;

    public ViewActionRunnable(InlineTimerInputView inputView, int kind) {
        this.inputView = inputView;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind != 2) {
            inputView.hideKeyboard();
            return;
        }
        inputView.minutesEditText.requestFocus();
        inputView.minutesEditText.selectAllText();
        Object service = inputView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (service instanceof InputMethodManager) {
            ((InputMethodManager) service).showSoftInput(inputView.minutesEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
