/*
 * Click handler for the add-entries screen, chosen by actionType: 0 just closes the fragment, and
 * any other value hides the keyboard, returns the current entry to the calling activity and then
 * closes.
 */
package app.mealplan;

import android.content.Intent;
import android.view.View;

import account.CurrentUser;

import app.core.AddEntriesDescriptor;
import app.core.BaseItem;

import helpers.DialogHelper;
import helpers.FragmentUtils;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger2;

public final class DialogActionListener implements View.OnClickListener {
    public final int actionType;
    public final AddEntriesFragment2 owner;

    public DialogActionListener(AddEntriesFragment2 owner, int actionType) {
        this.actionType = actionType;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch(this.actionType) {
            case 0:
                FragmentUtils.closeFragment(this.owner);
                return;
            default:
                AddEntriesFragment2 fragment = this.owner;
                FragmentUtils.hideKeyboard(fragment, true);
                // With no current user it only logs an error and the screen stays open; a user who
                // exists but is not authorized gets the sign-in prompt instead.
                if (CurrentUser.user != null) {
                    if (CurrentUser.isAuthorized()) {
                        BaseItem selectedEvent = fragment.getCurrentEntry();
                        // Without a current entry nothing is returned and the screen stays open.
                        if (selectedEvent != null) {
                            Intent intent = new Intent();
                            byte[] bytes = selectedEvent.toBytes();
                            intent.putExtra("com.lorribex.anylist.serialized_event", bytes);
                            AddEntriesDescriptor descriptor = fragment.addEntriesDescriptor;
                            // The descriptor is a late-initialized property, so reading it before
                            // it is set throws instead of sending a null extra.
                            if (descriptor == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mAddEntriesDescriptor");
                                throw null;
                            }

                            intent.putExtra("com.lorribex.anylist.add_entries_descriptor", descriptor);
                            // Result code -1 is Activity.RESULT_OK; the intent carries the entry
                            // as bytes plus the screen's descriptor, and the screen closes only
                            // after the result is set.
                            fragment.requireActivity().setResult(-1, intent);
                            FragmentUtils.closeFragment(fragment);
                        }
                    } else {
                        DialogHelper.showSignInRequired(fragment.requireContext());
                    }
                } else {
                    Logger2.error("currentUser should only be called when a user exists (check currentUserExists property)");
                }
                return;
        }
    }
}
