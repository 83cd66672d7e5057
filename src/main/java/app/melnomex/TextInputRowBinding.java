package app.melnomex;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The text input row's views (view_text_input_row): its edit field and the layout around it.
 */
public final class TextInputRowBinding {
    public final EditText editTextField;
    public final TextInputLayout editTextInputLayout;

    public TextInputRowBinding(EditText editTextField, TextInputLayout editTextInputLayout) {
        this.editTextField = editTextField;
        this.editTextInputLayout = editTextInputLayout;
    }
}
