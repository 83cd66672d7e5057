/*
 * Runs the action for one control of a StarterListFragment, chosen by the actionId fixed at
 * construction: 0 launches the barcode scanner for the fragment's list, starter list and category,
 * 1 clears the store filter, 2 dismisses the fragment, and any other id empties the add-item text.
 * Each branch reads the host's state when the click happens, not when the listener was built.
 */
package app.ui.lists;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.sync2.ListSettingsStore;
import helpers.FragmentUtils;
import barcode.BarcodeScannerIntents;

public final class ActionClickListener implements View.OnClickListener {
    public final int actionId;
    public final StarterListFragment host;

    public ActionClickListener(StarterListFragment host, int i) {
        this.actionId = i;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        StarterListFragment fragment = this.host;
        switch (this.actionId) {
            case 0:
                Bundle bundleH = BarcodeScannerIntents.createArgs(8, fragment.getListId(), fragment.getStarterListId(), fragment.categoryId);
                Intent intentK = BarcodeScannerIntents.createIntent(fragment.U0(), bundleH);
                // If the add-item field has focus, it is cleared with clearAddItemField(true)
                // before the scanner intent goes to resultLauncherSeven; otherwise the field is
                // left as it is.
                if (fragment.getAddItemField().isFocused()) {
                    fragment.clearAddItemField(true);
                }
                fragment.resultLauncherSeven.a(intentK, null);
                break;
            case 1:
                ListSettingsStore listSettingsStore = ListSettingsStore.INSTANCE;
                // The filter bar's clear button: an empty store filter id shows every store's items.
                ListSettingsStore.setStoreFilterId("", fragment.getListId());
                break;
            case 2:
                if (fragment.getAddItemField().isFocused()) {
                    fragment.clearAddItemField(true);
                }
                FragmentUtils.dismiss(fragment);
                break;
            default:
                // Unlike cases 0 and 2, this branch only sets the text to empty and does not call
                // clearAddItemField.
                fragment.getAddItemField().setText("");
                break;
        }
    }
}
