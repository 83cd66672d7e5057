/*
 * Click handler for the owner's retailer dialog. Kind 0 records an analytics event, shows a named
 * modal spinner and starts a background DelayedRunnable for the fragment. Any other kind sets
 * result 0, Android's RESULT_CANCELED value, and finishes the fragment.
 */
package app.ui.lists;

import android.content.DialogInterface;

import com.lorribex.anylist.R;

import a2.DelayedRunnable;
import app.events.AnalyticsTracker;
import helpers.FragmentUtils;

public final class RetailerDialogClickListener implements DialogInterface.OnClickListener {

    public final RetailerPickerFragment owner;

    public final int kind;

    public RetailerDialogClickListener(
        RetailerPickerFragment owner,
        int kind
    ) {
        this.kind = kind;
        this.owner = owner;

    }

    @Override
    public final void onClick(
            DialogInterface dialog,
            int type
    ) {
        RetailerPickerFragment fragment = this.owner;
        switch (kind) {
            case 0 -> {
                kc.o_2 mixpanel = AnalyticsTracker.mixpanel;
                mixpanel.h("connect to retailer - show all", null);
                String message = fragment.l0(R.string.searching_for_retailers_spinner_message);
                FragmentUtils.showSpinner(fragment, "ALSearchingForAllRetailersModalSpinner", message, null);
                // The spinner is shown before the background work starts, so it is already visible
                // while that work runs.
                math.ThreadRunner.runOnBackground(new DelayedRunnable(fragment, 20));
            }
            default -> {
                fragment.S0().setResult(0);
                FragmentUtils.finish(fragment);
            }
        }
    }
}
