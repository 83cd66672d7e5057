/*
 * Reacts to observed values for an EditableSettingsFragment, taking one of two paths fixed by the
 * type given at construction. Type 0 takes an account-info response, fills the fragment's first
 * and last name only where they are still unset, and reloads its rows. Any other type takes
 * account-update events. A start event puts up a modal spinner. A result event takes the spinner
 * down, shows the alert that matches its error code and then clears the view model's save status.
 */
package app.ui.settings;

import android.content.Context;

import com.lorribex.anylist.R;

import helpers.DialogHelper;
import helpers.FragmentUtils;

import lazy.LazyValue;

import pcov.proto.Model;

import app.search.ResourceStrings;
import app.search.DensityUtils;
import checks.Preconditions;

public final class AccountInfoObserver implements androidx.lifecycle.e0_2 {
    /**
     * 0 selects the account-info path in b; any other value selects the account-update event path.
     */
    public final int type;

    public final EditableSettingsFragment owner;

    public AccountInfoObserver(EditableSettingsFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void b(Object value) {
        switch (this.type) {
            case 0: {
                Model.PBAccountInfoResponse accountInfo = (Model.PBAccountInfoResponse) value;
                EditableSettingsFragment settingsFragment = this.owner;
                // Names are set only while still null, so values the fragment already holds
                // survive later responses; a null response leaves them null.
                if (settingsFragment.firstName == null)
                    settingsFragment.firstName = accountInfo != null ? accountInfo.getFirstName() : null;
                if (settingsFragment.lastName == null)
                    settingsFragment.lastName = accountInfo != null ? accountInfo.getLastName() : null;
                settingsFragment.reloadRows(true);
                break;
            }
            default: {
                SubuserEvent accountEvent = (SubuserEvent) value;
                EditableSettingsFragment settingsFragment = this.owner;
                // Events that are neither AccountUpdateStarted nor AccountResult fall through and
                // change nothing.
                if (accountEvent instanceof AccountUpdateStarted) {
                    String message = settingsFragment.l0(R.string.updating_account_info_spinner_message);
                    message.getClass();
                    // This tag must match the one given to every hideModalSpinner call below, or
                    // the spinner is not removed.
                    FragmentUtils.showModalSpinner(settingsFragment, "ALModifyingAccountModalSpinner", message, DensityUtils.dpToPx(200));
                } else if (accountEvent instanceof AccountResult) {
                    AccountResult accountResult = (AccountResult) accountEvent;
                    // Branches follow the enum's declaration order, so reordering its constants
                    // changes which alert appears; every branch hides the spinner first.
                    switch (accountResult.errorCode.ordinal()) {
                        case 0:
                            FragmentUtils.hideModalSpinner(settingsFragment, "ALModifyingAccountModalSpinner", false);
                            break;
                        // Ordinal 2 formats the fragment's email into the alert text; the alert's
                        // action is SettingsActionRunner with id 2... no, with id 1.
                        case 2:
                            FragmentUtils.hideModalSpinner(settingsFragment, "ALModifyingAccountModalSpinner", false);
                            Context context = settingsFragment.U0();
                            LazyValue appLabel = ResourceStrings.appLabel;
                            DialogHelper.showAlert(context, null,
                                    ResourceStrings.getFormattedString(new Object[]{settingsFragment.email}, R.string.update_account_info_error_email_already_registered),
                                    new SettingsActionRunner(settingsFragment, 1));
                            break;
                        case 6:
                            FragmentUtils.hideModalSpinner(settingsFragment, "ALModifyingAccountModalSpinner", false);
                            DialogHelper.showNetworkErrorAlert(settingsFragment.U0());
                            break;
                        // Any ordinal other than 0, 2 and 6 lands here, with SettingsActionRunner
                        // id 2 as the alert's action.
                        default:
                            FragmentUtils.hideModalSpinner(settingsFragment, "ALModifyingAccountModalSpinner", false);
                            DialogHelper.showAlert(settingsFragment.U0(), null,
                                    settingsFragment.l0(R.string.update_account_info_error_unknown),
                                    new SettingsActionRunner(settingsFragment, 2));
                            break;
                    }
                    AccountNameViewModel viewModel = settingsFragment.viewModel;
                    if (viewModel != null) {
                        // Runs after every result branch, so the save status is null once a result
                        // has been handled.
                        viewModel.getSaveStatus().setValue(null);
                        return;
                    } else {
                        // throw null raises a NullPointerException if throwUninitialized returns.
                        Preconditions.throwUninitialized("mViewModel");
                        throw null;
                    }
                }
                break;
            }
        }
    }
}
