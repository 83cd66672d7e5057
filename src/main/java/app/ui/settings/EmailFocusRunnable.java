/*
 * Shows the keyboard for the account e-mail field of an EditableSettingsFragment. The field is
 * found through the fragment's adapter by the row key ACCOUNT_FIELDS_ROW and a view id.
 */
package app.ui.settings;

import android.widget.EditText;

import com.lorribex.anylist.R;

import app.util2.KeyboardHelper;

public final class EmailFocusRunnable implements Runnable {
    /**
     * Picks a switch branch. All branches run the same lookup, so any int gives the same result,
     * including values above 2, which fall to default.
     */
    public final int variant;
    public final EditableSettingsFragment listener;

    /**
     * The fragment is held by reference, so run() uses the adapter the fragment has when it runs,
     * not when this object was built.
     */
    public EmailFocusRunnable(EditableSettingsFragment constraintListener, int variant) {
        this.variant = variant;
        this.listener = constraintListener;
    }

    // Every variant brings up the keyboard on the account e-mail field
    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                {
                    EditText text = this.listener.adapter.findEditText("ACCOUNT_FIELDS_ROW", R.id.account_email_field);
                    // When findEditText finds no field, the keyboard is left alone.
                    if (text != null) {
                        KeyboardHelper.showKeyboard(text);
                    }
                    return;
                }
            case 1:
                {
                    EditText text = this.listener.adapter.findEditText("ACCOUNT_FIELDS_ROW", R.id.account_email_field);
                    if (text != null) {
                        KeyboardHelper.showKeyboard(text);
                    }
                    return;
                }
            case 2:
                {
                    EditText text = this.listener.adapter.findEditText("ACCOUNT_FIELDS_ROW", R.id.account_email_field);
                    if (text != null) {
                        KeyboardHelper.showKeyboard(text);
                    }
                    return;
                }
            default:
                {
                    EditText text = this.listener.adapter.findEditText("ACCOUNT_FIELDS_ROW", R.id.account_email_field);
                    if (text != null) {
                        KeyboardHelper.showKeyboard(text);
                    }
                    return;
                }
        }
    }
}
