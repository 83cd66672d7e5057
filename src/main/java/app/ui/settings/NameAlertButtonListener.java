package app.ui.settings;

import android.content.DialogInterface;

import app.core.UserDefaults;

/**
 * The add-your-name prompt's other buttons: 0 "Don't ask again" (remembered under
 * ALAccountNamePromptDontAskAgainKey), 1 "Not now". Either way the prompt is done with.
 */
public final class NameAlertButtonListener implements DialogInterface.OnClickListener {
    public final AccountNameViewModel viewModel;
    public final int kind;

    public NameAlertButtonListener(AccountNameViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            UserDefaults.INSTANCE.setBoolean("ALAccountNamePromptDontAskAgainKey", true);
        }
        viewModel.getNameAlertStatus().setValue(NameAlertStatus.IDLE);
    }
}
