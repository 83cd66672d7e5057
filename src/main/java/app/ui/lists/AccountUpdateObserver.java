/*
 * Reacts to two view-model streams for ShareListFragment, with the variant set at construction
 * choosing which one: variant 0 handles NameAlertStatus values, and any other variant handles
 * SubuserEvent values. The fragment's pendingUpdate flag carries state between them. It is set
 * when the name prompt is shown, read when the prompt returns to IDLE to decide whether to launch
 * the contact picker, and cleared when an account update fails. Once a final value has been
 * handled, the branch sets its LiveData back to null. A null value matches no branch, so it is
 * ignored.
 */
package app.ui.lists;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.BaseNavigationActivity;

import app.list.display.ErrorCode;
import app.search.DensityUtils;
import app.ui.pickers.ContactPickerFragment;
import app.ui.settings.NameAlertStatus;
import app.ui.settings.AccountNameViewModel;
import app.ui.settings.AccountResult;
import app.ui.settings.AccountUpdateStarted;
import app.ui.settings.SubuserEvent;
import helpers.DialogHelper;
import helpers.FragmentUtils;

public final class AccountUpdateObserver implements Observer {
    public final int variant;
    public final AccountNameViewModel viewModel;
    public final ShareListFragment fragment;

    public AccountUpdateObserver(ShareListFragment shareListFragment, AccountNameViewModel accountNameViewModel, int variant) {
        this.variant = variant;
        this.fragment = shareListFragment;
        this.viewModel = accountNameViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.variant) {
            case 0:
                NameAlertStatus result = (NameAlertStatus) obj;
                ShareListFragment shareListFragment = this.fragment;
                if (result == NameAlertStatus.SHOWN) {
                    // The shown name prompt only marks that an update is pending. The contact
                    // picker opens once the prompt is done.
                    shareListFragment.pendingUpdate = true;
                    return;
                }
                // IDLE launches the picker through the fragment's shareLauncher only if SHOWN was
                // seen before it. The status is reset to null in both cases. Any other status
                // value is ignored.
                if (result == NameAlertStatus.IDLE) {
                    if (shareListFragment.pendingUpdate) {
                        Context context = shareListFragment.requireContext();
                        int navigationMarker = BaseNavigationActivity.NAVIGATION_MARKER;
                        shareListFragment.launchActivity(com.google.android.gms.internal.measurement.b5_2.b(context, af.s_2.a(ContactPickerFragment.class), null), shareListFragment.shareLauncher, null);
                    }
                    this.viewModel.getNameAlertStatus().setValue(null);
                    return;
                }
                return;
            default:
                SubuserEvent result2 = (SubuserEvent) obj;
                ShareListFragment shareListFragment2 = this.fragment;
                // The spinner tag must match the one passed to hideSpinner below, or the spinner
                // opened here could not be found and closed.
                if (result2 instanceof AccountUpdateStarted) {
                    String string = shareListFragment2.getString(R.string.updating_account_info_spinner_message);
                    FragmentUtils.showSpinner(shareListFragment2, "ALModifyingAccountModalSpinner", string, DensityUtils.dpToPx(200));
                } else if (result2 instanceof AccountResult) {
                    AccountResult accountResult = (AccountResult) result2;
                    ErrorCode errorCode = accountResult.errorCode;
                    // This branches on the ordinal, so reordering the ErrorCode constants changes
                    // which branch runs. Ordinal 0 only hides the spinner, passing true, and
                    // leaves pendingUpdate as it was. Ordinal 6 shows the generic error. Every
                    // other code shows the unknown-error alert. Both error paths clear
                    // pendingUpdate first.
                    switch (errorCode.ordinal()) {
                        case 0:
                            FragmentUtils.hideSpinner(shareListFragment2, "ALModifyingAccountModalSpinner", true);
                            break;
                        case 6:
                            shareListFragment2.pendingUpdate = false;
                            FragmentUtils.hideSpinner(shareListFragment2, "ALModifyingAccountModalSpinner", false);
                            Context themedContext = shareListFragment2.getThemedContext();
                            DialogHelper.showGenericError(themedContext);
                            break;
                        default:
                            shareListFragment2.pendingUpdate = false;
                            FragmentUtils.hideSpinner(shareListFragment2, "ALModifyingAccountModalSpinner", false);
                            String string2 = shareListFragment2.getString(R.string.update_account_info_error_unknown);
                            Context themedContext2 = shareListFragment2.getThemedContext();
                            DialogHelper.showAlert(themedContext2, null, string2, null);
                            break;
                    }
                    // Only an AccountResult resets the save status; AccountUpdateStarted leaves it
                    // as it is.
                    this.viewModel.getSaveStatus().setValue(null);
                }
                return;
        }
    }
}
