package com.lorribex.anylist.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.google.android.material.textfield.TextInputEditText;

/**
 * The app's field inside a TextInputLayout. Like ALEditText, dismissing the keyboard with Back
 * also gives up focus, unless a screen turns that off.
 */
public class ALTextInputEditText extends TextInputEditText {
    /** IME options every field of the app asks for: no full-screen extract editor. */
    public static final int SHARED_FLAGS = ALEditText.SHARED_FLAGS;

    private boolean clearFocusOnDismissKeyboard = true;

    public ALTextInputEditText(Context context) {
        super(context);
    }

    public ALTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ALTextInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void setClearFocusOnDismissKeyboard(boolean clearFocus) {
        this.clearFocusOnDismissKeyboard = clearFocus;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        outAttrs.imeOptions |= SHARED_FLAGS;
        return connection;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && clearFocusOnDismissKeyboard) {
            clearFocus();
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
