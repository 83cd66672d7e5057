/*
 * Reacts to account-update events for a ShoppingListFragment; only caseId 0 does anything, and
 * other values ignore every event. An AccountUpdateStarted event shows a 200 dp modal spinner. An
 * AccountResult event dismisses that spinner, shows any needed dialog, and resets the view model's
 * save status to null. Any other event, including null, is ignored.
 */
package app.ui.lists;

import androidx.lifecycle.Observer;

import com.lorribex.anylist.R;

import app.search.DensityUtils;
import app.ui.settings.AccountNameViewModel;
import app.ui.settings.AccountResult;
import app.ui.settings.AccountUpdateStarted;
import app.ui.settings.SubuserEvent;
import helpers.DialogHelper;
import helpers.FragmentUtils;

public final class ModalStateObserver implements Observer {
    public final int caseId;
    /**
     * For case 0, owner is cast to ShoppingListFragment and extra to AccountNameViewModel; other
     * types would fail the casts.
     */
    public final Object extra;
    public final Object owner;

    public ModalStateObserver(int i, Object obj, Object obj2) {
        this.caseId = i;
        this.owner = obj;
        this.extra = obj2;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.caseId) {
            case 0:
                ShoppingListFragment shoppingListFragment = (ShoppingListFragment) this.owner;
                AccountNameViewModel accountNameViewModel = (AccountNameViewModel) this.extra;
                SubuserEvent subuserEvent = (SubuserEvent) obj;
                boolean z2 = subuserEvent instanceof AccountUpdateStarted;
                if (z2) {
                    String string = shoppingListFragment.getString(R.string.updating_account_info_spinner_message);
                    string.getClass();
                    // The spinner tag must match the one passed to each dismissSpinner below, or
                    // the spinner would stay on screen.
                    FragmentUtils.showSpinner(shoppingListFragment, "ALModifyingAccountModalSpinner", string, DensityUtils.dpToPx(200));
                    return;
                } else if (subuserEvent instanceof AccountResult) {
                    // Branches on the error code's ordinal: 0 only dismisses, 6 also shows an
                    // alert, and any other ordinal shows the unknown-error dialog.
                    switch (((AccountResult) subuserEvent).errorCode.ordinal()) {
                        case 0:
                            FragmentUtils.dismissSpinner(shoppingListFragment, "ALModifyingAccountModalSpinner", false);
                            break;
                        case 6:
                            FragmentUtils.dismissSpinner(shoppingListFragment, "ALModifyingAccountModalSpinner", false);
                            DialogHelper.showAlert(shoppingListFragment.requireContext());
                            break;
                        default:
                            FragmentUtils.dismissSpinner(shoppingListFragment, "ALModifyingAccountModalSpinner", false);
                            DialogHelper.showError(shoppingListFragment.requireContext(), null, shoppingListFragment.getString(R.string.update_account_info_error_unknown), null);
                            break;
                    }
                    // A null value matches neither instanceof test, so if it comes back to this
                    // observer it falls through to the final return.
                    accountNameViewModel.getSaveStatus().setValue(null);
                    return;
                } else {
                    return;
                }
        }
    }
}
