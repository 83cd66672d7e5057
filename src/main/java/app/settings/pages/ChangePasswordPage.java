/*
 * Builds a change-password form: explanatory footer text, then current, new and confirmation
 * password fields, then a forgot-password row. All three password strings and their change
 * listeners, plus onChangePasswordListener, must be set before buildRows, which otherwise throws
 * instead of returning a partial form. Taps are handled only for the forgot-password row; field
 * edits reach the owner through the SwitchLambda listeners.
 */
package app.settings.pages;

import android.text.InputType;

import com.lorribex.anylist.R;

import app.melnomex.BaseRowViewHolder;
import app.melnomex.TextFieldRow;
import app.melnomex.TextRowItem;
import app.melnomex.TextRowItem2;
import app.recipe.ui.SwitchLambda;
import app.search.ResourceStrings;
import app.ui.settings.SettingsClickActions;

import checks.Preconditions;

import java.util.ArrayList;
import java.util.List;

import app.recycler.BaseRowAdapter;
import app.recycler.ListItem;

public final class ChangePasswordPage extends BaseRowAdapter {
    // region Listeners
    public SwitchLambda onCurrentPasswordChangedListener;
    public SwitchLambda onNewPasswordChangedListener;
    public SwitchLambda onNewPasswordConfirmationChangedListener;
    public SettingsClickActions onChangePasswordListener;
    public SettingsClickActions onForgotPasswordListener;
    // endregion

    // region Data
    public String currentPassword;
    public String newPassword;
    public String newPasswordConfirmation;
    // endregion

    @Override
    public List buildRows() {
        String newPassword;
        ArrayList<ListItem> arrayList = new ArrayList();
        arrayList.add(new TextRowItem2("FOOTER_TEXT_ROW",
                ResourceStrings.getStringById(R.string.change_password_footer_text),
                null, 0, 252));

        // The local newPassword holds each field value in turn: first currentPassword, then
        // newPassword, then newPasswordConfirmation.
        newPassword = this.currentPassword;
        // The checks nest in field order, so the first null value, counted from currentPassword,
        // names the error.
        if (newPassword != null) {
            SwitchLambda currentPasswordListener = this.onCurrentPasswordChangedListener;
            if (currentPasswordListener == null) {
                Preconditions.throwUninitialized("onCurrentPasswordChangedListener");
                throw null;
            }
            // The input type combines the text class with the password variation, so Android masks
            // the typed characters.
            arrayList.add(new TextFieldRow(
                    "CURRENT_PASSWORD_ROW", newPassword,
                    ResourceStrings.getStringById(R.string.current_password_hint_text),
                    InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, "password", 0,
                    currentPasswordListener, null, null, false, 0, 8032
            ));

            newPassword = this.newPassword;
            if (newPassword != null) {
                SwitchLambda newPasswordListener = this.onNewPasswordChangedListener;
                if (newPasswordListener == null) {
                    Preconditions.throwUninitialized("onNewPasswordChangedListener");
                    throw null;
                }
                arrayList.add(new TextFieldRow(
                        "NEW_PASSWORD_ROW", newPassword,
                        ResourceStrings.getStringById(R.string.new_password_hint_text),
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
                        "newPassword", 0, newPasswordListener,
                        null, null, false, 0, 8032
                ));

                newPassword = this.newPasswordConfirmation;
                if (newPassword != null) {
                    SwitchLambda confirmationListener = this.onNewPasswordConfirmationChangedListener;
                    if (confirmationListener == null) {
                        Preconditions.throwUninitialized("onNewPasswordConfirmationChangedListener");
                        throw null;
                    }
                    // Both listeners are checked before the confirmation row is built; a missing
                    // change-password listener fails the whole build even when every field is set.
                    SettingsClickActions changePasswordListener = this.onChangePasswordListener;
                    if (changePasswordListener == null) {
                        Preconditions.throwUninitialized("onChangePasswordListener");
                        throw null;
                    }
                    // Only the confirmation field receives changePasswordListener in addition to
                    // its text listener.
                    arrayList.add(new TextFieldRow(
                            "NEW_PASSWORD_CONFIRMATION_ROW", newPassword,
                            ResourceStrings.getStringById(R.string.confirm_password_hint_text),
                            InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
                            "newPassword", 0, confirmationListener,
                            changePasswordListener,
                            null, false, 0, 7776
                    ));
                    arrayList.add(new TextRowItem(
                            "FORGOT_PASSWORD_ROW",
                            ResourceStrings.getStringById(R.string.forgot_password_button),
                            null, null, true, false, 380
                    ));
                    // The only normal return; every other path ends in an exception.
                    return arrayList;
                } else {
                    Preconditions.throwUninitialized("newPasswordConfirmation");
                }
            } else {
                Preconditions.throwUninitialized("newPassword");
            }

            // Reached after the newPassword or newPasswordConfirmation error call; throw null
            // guarantees those paths end with an exception even if the call returns normally.
            throw null;
        } else {
            Preconditions.throwUninitialized("currentPassword");
            throw null;
        }
    }

    @Override
    public void onRowSelected(BaseRowViewHolder vh) {
        ListItem i = vh.getItemData();
        String id = i.getIdentifier();

        // Password field rows and the footer are ignored here; only the forgot-password row
        // triggers onForgotPasswordListener.
        if (Preconditions.areEqual(id, "FORGOT_PASSWORD_ROW")) {
            SettingsClickActions listener = this.onForgotPasswordListener;
            if (listener != null) {
                listener.run();
            } else {
                Preconditions.throwUninitialized("onForgotPasswordListener");
                throw null;
            }
        }
    }
}
