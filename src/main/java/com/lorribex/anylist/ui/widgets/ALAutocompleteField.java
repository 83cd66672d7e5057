package com.lorribex.anylist.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import kotlin.jvm.functions.Function0;

/**
 * The add-item field with its suggestions. Dismissing the keyboard with Back gives up focus and
 * tells the screen through its dismiss-keyboard listener.
 */
public class ALAutocompleteField extends AppCompatAutoCompleteTextView {
    private Function0<?> dismissKeyboardListener;

    public ALAutocompleteField(Context context) {
        super(context);
    }

    public ALAutocompleteField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ALAutocompleteField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void setDismissKeyboardListener(Function0<?> listener) {
        this.dismissKeyboardListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // An open suggestion list takes the Back press first.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && !isPopupShowing()) {
            clearFocus();
            Function0<?> listener = this.dismissKeyboardListener;
            if (listener != null) {
                listener.invoke();
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
