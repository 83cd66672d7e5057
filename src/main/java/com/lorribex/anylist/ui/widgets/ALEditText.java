package com.lorribex.anylist.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The app's text field. Dismissing the keyboard with Back also gives up focus, unless a screen
 * turns that off while it shows its own keypad for the field.
 */
public class ALEditText extends AppCompatEditText {
    /** IME options every field of the app asks for: no full-screen extract editor. */
    public static final int SHARED_FLAGS = EditorInfo.IME_FLAG_NO_EXTRACT_UI;

    private boolean clearFocusOnDismissKeyboard = true;

    public ALEditText(Context context) {
        super(context);
    }

    public ALEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ALEditText(Context context, AttributeSet attrs, int defStyleAttr) {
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
