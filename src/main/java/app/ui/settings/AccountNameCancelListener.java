package app.ui.settings;

import android.content.DialogInterface;

/**
 * The cancel button of the first-and-last-name dialog (kind 2): the name prompt is done, so the
 * screen that asked for it goes on.
 */
public final class AccountNameCancelListener implements DialogInterface.OnClickListener {
    public final AccountNameViewModel viewModel;
    public final int kind;

    public AccountNameCancelListener(AccountNameViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        viewModel.getNameAlertStatus().setValue(NameAlertStatus.IDLE);
    }
}
