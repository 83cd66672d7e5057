/*
 * Forwards a long click on any view to the wrapped text field, returning the field's handled
 * result.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;

public final class EditTextLongClickListener implements View.OnLongClickListener {
    public final EditText text;

    public EditTextLongClickListener(EditText text) {
        this.text = text;
    }

    @Override public final boolean onLongClick(View v) {
        return text.performLongClick();
    }
}
