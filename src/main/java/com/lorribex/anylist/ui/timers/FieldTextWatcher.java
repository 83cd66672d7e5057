package com.lorribex.anylist.ui.timers;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Takes what the user types into one field of the timer input: the digits become that part of the
 * time (at most max), and a field filled with two digits hands the focus on to the next one.
 */
public final class FieldTextWatcher implements TextWatcher {
    public final InlineTimerInputView view;
    public final TimeField field;
    public final int max;

    public FieldTextWatcher(InlineTimerInputView view, TimeField field, int max) {
        this.view = view;
        this.field = field;
        this.max = max;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The view's own writes of the fields are not typing.
        if (view.updatingText) {
            return;
        }
        String digits = s.toString().replaceAll("[^0-9]", "");
        int value = digits.isEmpty() ? 0 : Math.min(Integer.parseInt(digits.length() > 3 ? digits.substring(0, 3) : digits), max);
        InlineTimerInputView.applyFieldValue(view, field, value);
        if (digits.length() >= 2) {
            InlineTimerInputView.focusField(view, field);
        }
    }
}
