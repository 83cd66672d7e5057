/*
 * Handles toolbar menu taps on the editable settings screen, with kind choosing the menu. For kind
 * 0, edit name and email focuses the first name field and shows the keyboard, and delete account
 * builds a confirmation message and dialog. Any other kind handles only the save item. The
 * dialog's confirm action is a SettingsActionRunner of kind 3, so the deletion request is sent
 * only after the user confirms.
 */
package app.ui.settings;

import android.content.Context;
import android.view.MenuItem;
import android.widget.EditText;

import account.CurrentUser;
import checks.StateChecks;
import helpers.DialogHelper;
import app.util2.KeyboardHelper;
import app.list.display.ListDisplayHelpers;
import app.list.display.SubscriptionType;

import com.lorribex.anylist.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import androidx.appcompat.widget.Toolbar;

import pcov.proto.Model;

public final class SettingsMenuClickListener implements Toolbar.OnMenuItemClickListener {
    public final int kind;
    public final EditableSettingsFragment fragment;

    public SettingsMenuClickListener(EditableSettingsFragment constraintListener, int kind) {
        this.kind = kind;
        this.fragment = constraintListener;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.kind) {
            case 0:
                int itemId = menuItem.getItemId();
                if (itemId == R.id.edit_name_and_email) {
                    EditableSettingsFragment constraintListener = this.fragment;
                    // The field is looked up in the adapter's ACCOUNT_FIELDS_ROW row and may be
                    // missing. In that case the tap still returns true, but no keyboard appears.
                    EditText firstNameField = constraintListener.adapter.findEditText("ACCOUNT_FIELDS_ROW", R.id.account_first_name_field);
                    if (firstNameField != null) {
                        KeyboardHelper.showKeyboard(firstNameField);
                    }
                } else {
                    if (itemId == R.id.delete_account) {
                        CurrentUser currentUser = CurrentUser.current;
                        // Delete with no signed-in user fails the state check and shows no dialog.
                        if (currentUser != null) {
                            final EditableSettingsFragment constraintListener2 = this.fragment;
                            String title = constraintListener2.l0(R.string.confirm_delete_account_title);
                            title.getClass();
                            String message = constraintListener2.m0(new Object[]{currentUser.userEmail}, R.string.confirm_delete_account_msg);
                            message.getClass();
                            Model.PBAccountInfoResponse accountInfo = CurrentUser.getAccountInfo();
                            // The subscription warning is added only for a premium user with
                            // account info who is not a family subuser. Everyone else gets only
                            // the base message.
                            if (CurrentUser.isPremiumUser() && accountInfo != null) {
                                int subscriptionType = accountInfo.getSubscriptionType();
                                SubscriptionType.mapper.getClass();
                                SubscriptionType type = SubscriptionType.fromValue(subscriptionType);
                                if (type != SubscriptionType.FamilySubuser) {
                                    Date expirationDate = ListDisplayHelpers.getExpirationDate(accountInfo);
                                    // With no expiration date, the unknown string is used in place
                                    // of a formatted date.
                                    String expirationText = expirationDate != null ? new SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).format(expirationDate) : constraintListener2.l0(R.string.unknown);
                                    String subscriptionWarning = constraintListener2.m0(new Object[]{expirationText}, R.string.confirm_delete_account_subscription_warning);
                                    subscriptionWarning.getClass();
                                    String accessWarning = constraintListener2.l0(R.string.confirm_delete_account_lose_subscription_access_warning);
                                    accessWarning.getClass();
                                    // Family owners get a warning sized to their household. 0
                                    // subusers keeps the generic warning, 1 uses the
                                    // single-household text, and 3 uses the multiple-household
                                    // text with 3.
                                    if (type == SubscriptionType.FamilyMaster) {
                                        int subusersCount = accountInfo.getSubusersCount();
                                        if (subusersCount == 1) {
                                            accessWarning = constraintListener2.l0(R.string.confirm_delete_account_lose_subscription_access_single_household_warning);
                                            accessWarning.getClass();
                                        } else if (subusersCount > 1) {
                                            accessWarning = constraintListener2.m0(new Object[]{Integer.valueOf(subusersCount)}, R.string.confirm_delete_account_lose_subscription_access_multiple_household_warning);
                                            accessWarning.getClass();
                                        }
                                    }
                                    // The result is the base message, a blank line, then the
                                    // subscription and access warnings joined by a space.
                                    message = message + "\n\n" + subscriptionWarning + " " + accessWarning;
                                }
                            }
                            Context context = constraintListener2.U0();
                            String confirmTitle = constraintListener2.l0(R.string.request_account_deletion);
                            confirmTitle.getClass();
                            DialogHelper.showConfirmation(context, title, message, confirmTitle, new SettingsActionRunner(constraintListener2, 3), 16);
                        } else {
                            StateChecks.fail("currentUser should only be called when a user exists (check currentUserExists property)");
                        }
                    }
                    // Both delete account and unrecognised items return false. Only edit name and
                    // email returns true.
                    return false;
                }
                return true;
            default:
                if (menuItem.getItemId() != R.id.save_menu_item) {
                    return false;
                }
                // Only save_menu_item reaches saveChanges. Other ids return false without saving.
                this.fragment.saveChanges();
                return true;
        }
    }
}
