/*
 * Reacts to observed account values on the host, and kind chooses how. Kind 0 follows account
 * updates: a start shows a modal spinner, and a result dismisses it, shows an error alert unless
 * the error code's ordinal is 0, and clears the save status. Any other kind follows the contacts
 * flow. A request sets the host's pendingNavigation flag, and a later grant opens the contact
 * picker only while that flag is set; the grant then clears the name alert status.
 */
package app.recipe.ui;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.lorribex.anylist.R;

import app.list.display.ErrorCode;
import app.search.DensityUtils;
import helpers.DialogHelper;
import helpers.FragmentUtils;
import app.ui.pickers.ContactPickerFragment;
import app.ui.settings.AccountEvent;
import app.ui.settings.AccountNameViewModel;
import app.ui.settings.AccountResult;
import app.ui.settings.AccountUpdateStarted;
import app.ui.settings.ContactsGranted;
import app.ui.settings.ContactsRequested;
import app.ui.settings.SubuserEvent;

public final class AccountStateObserver implements Observer {
    public final int kind;
    public final AccountHost host;
    public final AccountNameViewModel viewModel;

    public AccountStateObserver(AccountHost host, AccountNameViewModel viewModel, int kind) {
        this.kind = kind;
        this.host = host;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0: {
                SubuserEvent accountState = (SubuserEvent) o;
                if (accountState instanceof AccountUpdateStarted) {
                    // The spinner is shown under a fixed tag, and every dismissal below uses the
                    // same tag.
                    String message = host.l0(R.string.updating_account_info_spinner_message);
                    FragmentUtils.showSpinnerDialog(host, "modifying_account_modal_spinner_fragment", message,
                            DensityUtils.dpToPx(200));
                } else if (accountState instanceof AccountResult) {
                    ErrorCode resultStatus = ((AccountResult) accountState).errorCode;
                    int ordinal = resultStatus.ordinal();
                    // Ordinal 0 only dismisses the spinner, passing true. Ordinal 6 shows the
                    // error alert from showErrorAlert, and any other ordinal shows the
                    // unknown-error message; both error paths clear pendingNavigation and pass
                    // false.
                    if (ordinal != 0) {
                        if (ordinal != 6) {
                            host.pendingNavigation = false;
                            FragmentUtils.dismissSpinnerDialog(host, "modifying_account_modal_spinner_fragment", false);
                            DialogHelper.showAlert(host.U0(), null,
                                    host.l0(R.string.update_account_info_error_unknown), null);
                        } else {
                            host.pendingNavigation = false;
                            FragmentUtils.dismissSpinnerDialog(host, "modifying_account_modal_spinner_fragment", false);
                            DialogHelper.showErrorAlert(host.U0());
                        }
                    } else {
                        FragmentUtils.dismissSpinnerDialog(host, "modifying_account_modal_spinner_fragment", true);
                    }

                    // Reset after handling, so a value delivered again is null, which matches none
                    // of the branches above.
                    viewModel.getSaveStatus().setValue(null);
                }

                return;
            }
            default: {
                AccountEvent state = (AccountEvent) o;
                if (state instanceof ContactsRequested) {
                    // A grant that arrives while the flag is unset launches nothing.
                    host.pendingNavigation = true;
                } else if (state instanceof ContactsGranted) {
                    if (host.pendingNavigation) {
                        Context context = host.U0();
                        // The picker intent is built from the host's U0() and the
                        // ContactPickerFragment class, and is launched through the host's
                        // launcher.
                        host.launchActivity(com.google.android.gms.internal.measurement.b5_2.b(context,
                                af.s_2.a(ContactPickerFragment.class), null), host.launcher, null);
                    }

                    // Reset to null whether or not the picker was launched; a null value matches
                    // neither branch above.
                    viewModel.getNameAlertStatus().setValue(null);
                }

                return;
            }
        }
    }
}
