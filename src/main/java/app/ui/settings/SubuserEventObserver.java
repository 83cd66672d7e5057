/*
 * Observer attached to ManageSubusersFragment, with kind choosing its job. Kind 0 refreshes the
 * subuser list from the view model's current account info. Any other kind handles SubuserEvent
 * values: AccountUpdateStarted shows a modal spinner, and AccountResult hides it, shows an alert
 * chosen by the error code's ordinal, then clears the save status to null.
 */
package app.ui.settings;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.lorribex.anylist.R;

import helpers.DialogHelper;
import helpers.FragmentUtils;
import app.list.display.ErrorCode;
import app.settings.pages.ManageSubusersPage;
import app.search.ResourceStrings;

import pcov.proto.Model;

public final class SubuserEventObserver implements Observer {
    /**
     * 0 selects the account-info branch of onChanged, and every other value selects the
     * SubuserEvent branch.
     */
    public final int kind;
    public final ManageSubusersFragment owner;

    public SubuserEventObserver(ManageSubusersFragment manageSubusersFragment, int kind) {
        this.kind = kind;
        this.owner = manageSubusersFragment;
    }

    @Override
    public final void onChanged(Object o) {
        switch (this.kind) {
            case 0: {
                Model.PBAccountInfoResponse response = (Model.PBAccountInfoResponse) o;
                ManageSubusersPage subuserAdapter = this.owner.subuserAdapter;
                AccountNameViewModel viewModel = this.owner.viewModel;
                // A missing view model is passed by field name to af.k_2.f and then ends in throw
                // null, which raises a NullPointerException.
                if (viewModel == null) {
                    af.k_2.f("mViewModel");
                    throw null;
                }
                // The adapter takes its account info from the view model's current value and then
                // rebuilds its rows.
                subuserAdapter.accountInfo = (Model.PBAccountInfoResponse) viewModel.getAccountInfo().getValue();
                subuserAdapter.updateItems(true);
                return;
            }
            default: {
                SubuserEvent subuserEvent = (SubuserEvent) o;
                if (subuserEvent instanceof AccountUpdateStarted) {
                    String string = this.owner.getString(R.string.modifying_subusers_spinner_message);
                    // The spinner is tagged "ALModifyingSubusersModalSpinner" so the hideSpinner
                    // calls for an AccountResult target the same modal.
                    FragmentUtils.showModal(this.owner, "ALModifyingSubusersModalSpinner", string, null);
                } else if (subuserEvent instanceof AccountResult) {
                    AccountResult accountResult = (AccountResult) subuserEvent;
                    ErrorCode errorCode = accountResult.errorCode;
                    String successMessage = accountResult.successMessage;
                    // A result built without a message gets an empty string, so the formatted
                    // alerts never receive null.
                    if (successMessage == null) {
                        successMessage = "";
                    }
                    // The spinner is hidden before any alert, for every error code.
                    FragmentUtils.hideSpinner(this.owner, "ALModifyingSubusersModalSpinner", false);
                    // ordinal 0 needs no alert; ordinals without a case show the generic error
                    switch (errorCode.ordinal()) {
                        case 0:
                            break;
                        // Ordinal 1 shows the not-registered alert with successMessage formatted
                        // into add_subuser_error_email_not_registered.
                        case 1: {
                            Context context = this.owner.U0();
                            DialogHelper.showAlert(context, null,
                                    ResourceStrings.getFormattedHtml(new Object[]{successMessage}, R.string.add_subuser_error_email_not_registered),
                                    new AlertCallback(0));
                            break;
                        }
                        // Ordinal 3 uses the limit-reached text, which takes no argument.
                        case 3: {
                            Context context = this.owner.U0();
                            DialogHelper.showAlert(context, null, ResourceStrings.getCharSequence(R.string.add_subuser_error_limit_reached),
                                    new AlertCallback(0));
                            break;
                        }
                        // Ordinal 4 formats successMessage into the already-subscribed text.
                        case 4: {
                            Context context = this.owner.U0();
                            DialogHelper.showAlert(context, null,
                                    ResourceStrings.getFormattedHtml(new Object[]{successMessage}, R.string.add_subuser_error_already_subscribed),
                                    new AlertCallback(0));
                            break;
                        }
                        // Ordinal 6 shows DialogHelper's default alert instead of a
                        // screen-specific message.
                        case 6:
                            DialogHelper.showDefaultAlert(this.owner.U0());
                            break;
                        default:
                            FragmentUtils.hideSpinner(this.owner, "ALModifyingSubusersModalSpinner", false);
                            DialogHelper.showAlert(this.owner.U0(), null, this.owner.getString(R.string.manage_subusers_error_unknown),
                                    new AlertCallback(0));
                            break;
                    }
                    AccountNameViewModel viewModel = this.owner.viewModel;
                    if (viewModel == null) {
                        af.k_2.f("mViewModel");
                        throw null;
                    }
                    // Clearing the save status makes the next delivery null, which matches neither
                    // event type and so does nothing, and a handled result is not acted on again.
                    viewModel.getSaveStatus().setValue(null);
                }
                return;
            }
        }
    }
}
