package app.ui.settings;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The keyboard's done key in the last-name field of the name dialog: saves the name as the save
 * button does and closes the dialog.
 */
public final class AccountNameEditorActionListener implements TextView.OnEditorActionListener {
    public final AccountNameViewModel viewModel;
    public final EditText firstNameField;
    public final EditText lastNameField;
    public final Dialog dialog;

    public AccountNameEditorActionListener(AccountNameViewModel viewModel, EditText firstNameField, EditText lastNameField, Dialog dialog) {
        this.viewModel = viewModel;
        this.firstNameField = firstNameField;
        this.lastNameField = lastNameField;
        this.dialog = dialog;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        // A rejected name sets the alert status to invalid so the dialog can be shown again.
        if (!viewModel.updateName(firstNameField.getText().toString(), lastNameField.getText().toString())) {
            viewModel.getNameAlertStatus().setValue(NameAlertStatus.INVALID);
        }
        dialog.dismiss();
        return true;
    }
}
