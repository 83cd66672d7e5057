package app.util2;

import android.widget.EditText;

/** Small steps for text fields: the cursor to the end of the text, and the keyboard shown for a field. */
public final class EditTextUtils {
    private EditTextUtils() {
    }

    /** Puts the cursor after the last character, so typing goes on from the text there. */
    public static void moveCursorToEnd(EditText editText) {
        editText.setSelection(editText.getText().length());
    }

    /** Readies a field filled before it is shown in an alert: the cursor goes to the end. */
    public static void configure(EditText editText) {
        moveCursorToEnd(editText);
    }

    public static void applyDefaults(EditText editText) {
        configure(editText);
    }

    /** Focuses the field and shows the keyboard for it. */
    public static void showKeyboard(EditText editText) {
        KeyboardHelper.showKeyboard(editText);
    }
}
