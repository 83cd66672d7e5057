package com.lorribex.anylist.ui.timers;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The keyboard's action key in a field of the timer input (0 hours, 1 minutes, 2 seconds): it moves
 * on to the next field, and the last field closes the keyboard.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final InlineTimerInputView view;
    public final int fieldIndex;

    public EditorActionListener(InlineTimerInputView view, int fieldIndex) {
        this.view = view;
        this.fieldIndex = fieldIndex;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        TimeField field = TimeField.values()[fieldIndex];
        if (field == TimeField.SECONDS) {
            InlineTimerInputView.onKeyboardDismissed(view);
        } else {
            InlineTimerInputView.focusField(view, field);
        }
        return true;
    }
}
