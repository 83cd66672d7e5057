/*
 * Represents the account name-and-email editor as one immutable list row. It carries the three
 * current field values and the callbacks the editing view holder uses, along with a view type
 * shared by every instance and a fixed identifier. The view holder reads these fields in bind, and
 * the adapter creates a new row on each rebuild.
 */
package app.settings.pages;

import app.recipe.ui.SwitchLambda;
import app.ui.settings.SettingsClickActions;

import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

public final class AccountFieldsRow implements ListItem {
    /**
     * Takes the registry's counter value and advances it once, when this class is initialized. The
     * number therefore depends on the order in which row classes load, but it is the same for
     * every instance.
     */
    public static final int VIEW_TYPE = RowTypeRegistry.nextViewType++;
    public final SettingsClickActions onDidBeginEditing;
    public final SettingsClickActions onDoneEditing;
    public final String email;
    public final String firstName;
    public final String lastName;

    public final SwitchLambda onFirstNameChanged;
    public final SwitchLambda onLastNameChanged;
    public final SwitchLambda onEmailChanged;

    public AccountFieldsRow(String firstName, String lastName, String email,
                            final SettingsClickActions onDidBeginEditing,
                            SwitchLambda onFirstNameChanged,
                            SwitchLambda onLastNameChanged,
                            final SwitchLambda onEmailChanged,
                            SettingsClickActions onDoneEditing
    ) {

        // Calling getClass on a null argument throws NullPointerException, so the three strings
        // are required. The five callbacks may be null.
        firstName.getClass();
        lastName.getClass();
        email.getClass();
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.onDidBeginEditing = onDidBeginEditing;
        this.onFirstNameChanged = onFirstNameChanged;
        this.onLastNameChanged = onLastNameChanged;
        this.onEmailChanged = onEmailChanged;
        this.onDoneEditing = onDoneEditing;
    }

    @Override
    public final int getViewType() {
        return VIEW_TYPE;
    }

    @Override
    public final boolean isContentEqual(ListItem other) {
        // A null other throws here. A row of any other class falls through to false.
        other.getClass();
        if(other instanceof AccountFieldsRow) {
            AccountFieldsRow row = (AccountFieldsRow)other;
            String otherFirstName = row.firstName;
            // Only the names, the email and the begin and done editing callbacks take part. The
            // three per-field change callbacks are not looked at, so rows that differ only in
            // those callbacks pass this test.
            if(af.k_2.a(this.firstName, otherFirstName) && af.k_2.a(this.lastName, row.lastName) && af.k_2.a(this.email, row.email) && af.k_2.a(this.onDidBeginEditing, row.onDidBeginEditing) && af.k_2.a(this.onDoneEditing, row.onDoneEditing)) {
                return ListItem.super.isContentEqual(other);
            }
        }

        return false;
    }

    @Override
    public final String getIdentifier() {
        // The identifier is the same for every instance, so two of these rows in one list would
        // share it.
        return "ACCOUNT_FIELDS_ROW";
    }
}
