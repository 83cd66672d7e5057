/*
 * Binds an AccountFieldsRow to an inflated layout of three text inputs, each inside its
 * TextInputLayout, and exposes them through the editable-row host interface. The constructor
 * either finds all six views or fails. bind then copies the row's strings into the fields and
 * wires the email field's Done key to the row's done callback. The lookup methods map a field's
 * view id to the bound row's value or change callback, and setText writes into the matching field
 * without animating its hint. Every lookup reads the row from getItemData, so each depends on bind
 * having run.
 */
package app.settings.pages;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.widgets.ALTextInputEditText;

import app.melnomex.BaseRowViewHolder;
import app.melnomex.EditableRowHost;
import app.recipe.ui.DispatchTask;

import app.recycler.ListItem;

import app.util2.ViewInflater;

import java.util.List;

import app.inject.Supplier;

public final class AccountInfoViewHolder extends BaseRowViewHolder
    implements EditableRowHost {

    /**
     * Holds the three edit texts in first-name, last-name, email order. getEditTexts returns this
     * same list.
     */
    public final List fields;
    public final ALTextInputEditText emailField;
    public final TextInputLayout emailLayout;
    public final ALTextInputEditText firstNameField;
    public final TextInputLayout firstNameLayout;
    public final ALTextInputEditText lastNameField;
    public final TextInputLayout lastNameLayout;

    public AccountInfoViewHolder(ViewGroup parent) {
        this(parent, ViewInflater.inflate(parent, R.layout.view_account_info_fields, false));
    }

    private AccountInfoViewHolder(ViewGroup parent, View view) {
        super(view, 0);
        parent.getClass();
        this.selectable = true;
        // rootLayout always holds the id of the view about to be looked up, so when a lookup
        // returns null the error names that view. For example, if the email field is found but its
        // layout is not, rootLayout is account_email_layout when control reaches the error path.
        int rootLayout = R.id.account_email_field;

        ALTextInputEditText emailText = (ALTextInputEditText) e7.j_2.a(view, R.id.account_email_field);
        if (emailText != null) {
            rootLayout = R.id.account_email_layout;

            TextInputLayout emailInputLayout = (TextInputLayout) e7.j_2.a(view, R.id.account_email_layout);
            if (emailInputLayout != null) {
                rootLayout = R.id.account_first_name_field;

                ALTextInputEditText firstNameText = (ALTextInputEditText) e7.j_2.a(view, R.id.account_first_name_field);
                if (firstNameText != null) {
                    rootLayout = R.id.account_first_name_layout;

                    TextInputLayout firstNameInputLayout = (TextInputLayout) e7.j_2.a(view, R.id.account_first_name_layout);
                    if (firstNameInputLayout != null) {
                        rootLayout = R.id.account_last_name_field;

                        ALTextInputEditText lastNameText = (ALTextInputEditText) e7.j_2.a(view, R.id.account_last_name_field);
                        if (lastNameText != null) {
                            rootLayout = R.id.account_last_name_layout;

                            TextInputLayout lastNameInputLayout = (TextInputLayout) e7.j_2.a(view, R.id.account_last_name_layout);
                            if (lastNameInputLayout != null) {
                                // The inflated root must be a ConstraintLayout; any other type
                                // throws ClassCastException here.
                                ConstraintLayout root = (ConstraintLayout)view;
                                this.firstNameLayout = firstNameInputLayout;
                                this.lastNameLayout = lastNameInputLayout;
                                this.emailLayout = emailInputLayout;
                                this.firstNameField = firstNameText;
                                this.lastNameField = lastNameText;
                                this.emailField = emailText;
                                ALTextInputEditText[] array = {this.firstNameField, this.lastNameField, this.emailField};
                                this.firstNameField.setClearFocusOnDismissKeyboard(false);
                                this.lastNameField.setClearFocusOnDismissKeyboard(false);
                                this.emailField.setClearFocusOnDismissKeyboard(false);
                                this.fields = ne.j_2.c(array);
                                // Returning here skips the error path below, which is reached only
                                // when one of the six views is missing.
                                return;
                            }
                        }
                    }
                }
            }
        }

        String resName = view.getResources().getResourceName(rootLayout);
        com.google.protobuf.a_2.k("Missing required view with ID: ".concat(resName));
        // throw null raises NullPointerException if the call above returns, so construction never
        // completes with unset fields.
        throw null;
    }

    @Override
    public final void bind(ListItem rowData) {
        rowData.getClass();
        super.bind(rowData);
        // Only AccountFieldsRow data is valid here; the cast throws for any other row type.
        AccountFieldsRow row = (AccountFieldsRow)rowData;
        this.firstNameField.setText(row.firstName);
        this.lastNameField.setText(row.lastName);
        this.emailField.setText(row.email);
        // Only the email field gets the Done handler. Kind 0 makes EditorActionHandler treat the
        // row as an AccountFieldsRow and call its onDoneEditing. Each bind sets a new handler,
        // replacing the one from the previous row.
        this.emailField.setOnEditorActionListener(
                new EditorActionHandler(rowData, 0));
    }

    @Override
    public final List getEditTexts() {   return this.fields;
    }

    @Override
    public final String getRowIdentifier() {
        // Delegates to the bound row, so every holder of this type reports ACCOUNT_FIELDS_ROW.
        return this.getItemData().getIdentifier();
    }

    @Override
    public final ze.l_2 getValidator(int fieldId) {
        // Maps a field's view id to the row's change callback for that field. Any other id yields
        // null.
        AccountFieldsRow item = (AccountFieldsRow)this.getItemData();
        if(fieldId == R.id.account_first_name_field) {
            return item.onFirstNameChanged;
        }
        if(fieldId == R.id.account_last_name_field) {
            return item.onLastNameChanged;
        }
        if(fieldId == R.id.account_email_field) {
            return item.onEmailChanged;
        }
        return null;
    }

    @Override
    public final String getText(int view) {
        // Returns the value from the bound row, not what is currently typed in the EditText, so it
        // reflects the last bind. An unknown id gives null.
        AccountFieldsRow item = (AccountFieldsRow)this.getItemData();
        if(view == R.id.account_first_name_field) {
            return item.firstName;
        }
        if(view == R.id.account_last_name_field) {
            return item.lastName;
        }
        if(view == R.id.account_email_field) {
            return item.email;
        }
        return null;
    }

    @Override
    public final void setText(int field, CharSequence text) {
        TextInputLayout layout;
        // A null text throws here, before any field changes.
        text.getClass();
        if (field == R.id.account_first_name_field) {
            layout = this.firstNameLayout;
            // Hint animation is switched off only around the programmatic setText and back on
            // afterwards, so replacing the text does not animate the floating hint. Ids other than
            // the three fields change nothing.
            layout.setHintAnimationEnabled(false);
            this.firstNameField.setText(text);
            layout.setHintAnimationEnabled(true);

        } else if (field == R.id.account_last_name_field) {
            layout = this.lastNameLayout;
            layout.setHintAnimationEnabled(false);
            this.lastNameField.setText(text);
            layout.setHintAnimationEnabled(true);
        } else if (field == R.id.account_email_field) {
            layout = this.emailLayout;
            layout.setHintAnimationEnabled(false);
            this.emailField.setText(text);
            layout.setHintAnimationEnabled(true);

        }
    }

    @Override
    public final Supplier getAction(int fieldId) {
        // fieldId is ignored: every field gets a new DispatchTask bound to this holder with the
        // same code.
        return new DispatchTask(this, 11);
    }
}
