/*
 * Builds the contact picker's rows from the current query and suggested contacts, and routes taps
 * to the picker's callbacks. ContactPickerFragment sets query, suggestedContacts and the two
 * callbacks before rows are built or tapped; buildRows goes through throwUninitialized if the
 * contact list is missing. Contact and typed-address rows yield an email string, while the browse
 * row triggers the browse callback.
 */
package app.ui.pickers;

import checks.Preconditions;

import app.melnomex.BaseRowViewHolder;
import app.melnomex.ButtonListItem;
import app.melnomex.ContactPickerRow;
import app.melnomex.SectionHeaderItem;
import app.melnomex.TextRowItem;
import app.recipe.ui.RecipeActionContinuation;
import app.recipe.ui.SwitchLambda;
import app.search.ResourceStrings;

import com.lorribex.anylist.R;

import app.recycler.BaseRowAdapter;
import app.recycler.ListItem;

import lazy.LazyValue;

import pcov.proto.Model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ContactSuggestionsAdapter extends BaseRowAdapter {
    public String query;
    public List suggestedContacts;
    public SwitchLambda onDidSelectEmail;
    public RecipeActionContinuation onDidSelectBrowseContacts;

    public ContactSuggestionsAdapter() {
        this.query = "";
    }

    @Override
    public final List buildRows() {
        Collection collection;
        ArrayList arrayList = new ArrayList();
        // The suggestions section appears when a query is typed, even with no matches, or when the
        // unfiltered list has any contact; an empty query with no contacts yields only the browse
        // row.
        boolean showSuggestions = this.query.length() > 0;
        if (!showSuggestions) {
            collection = this.suggestedContacts;
            if (collection == null) {
                Preconditions.throwUninitialized("suggestedContacts");
                throw null;
            }
            showSuggestions = !collection.isEmpty();
        }
        if (showSuggestions) {
            LazyValue labels = ResourceStrings.appLabel;
            String contactPickerContactsRowIdentifier = ResourceStrings.getStringById(R.string.suggested_contacts);
            arrayList.add(new SectionHeaderItem(12, "SuggestedContactsRow", contactPickerContactsRowIdentifier, false));
            // The typed-address button is added only for a non-empty query, right after the
            // header, so the user can submit text that matches no contact.
            if (this.query.length() > 0) {
                String contactPickerRowIdentifier = ResourceStrings.getFormattedString(new Object[]{this.query}, R.string.contact_picker_share_with_typed_email);

                arrayList.add(new ButtonListItem("TypedEmailAddress", contactPickerRowIdentifier, null, null, null, false, false, false, false, null, null, null, 0, null, null, 0, 524284));

            }
            collection = this.suggestedContacts;
            if (collection != null) {
                // One row per suggested contact, in list order.
                for (Model.PBEmailUserIDPair pBEmailUserIDPair: (Iterable<Model.PBEmailUserIDPair>) collection) {
                    arrayList.add(new ContactPickerRow((Model.PBEmailUserIDPair)pBEmailUserIDPair));
                }
            } else {
                Preconditions.throwUninitialized("suggestedContacts");
                throw null;
            }
        }
        // True only when a query is typed and at least one contact matched; e.g. query "bo" with
        // no matches passes false.
        boolean bl2 = false;
        if (this.query.length() > 0) {
            collection = this.suggestedContacts;
            if (collection == null) {
                Preconditions.throwUninitialized("suggestedContacts");
                throw null;
            }
            if (!collection.isEmpty()) {
                bl2 = true;
            }
        }
        // The browse row is always last, whatever the query.
        arrayList.add(new TextRowItem("BrowseContactsRow", "Browse All Contacts", null, null, bl2, false, 380));
        return arrayList;
    }

    @Override
    public final void onRowSelected(BaseRowViewHolder viewHolder) {
        ListItem rowData = viewHolder.getItemData();
        // Contact rows hand over that contact's email; other rows are told apart by identifier,
        // and any other identifier, such as the section header's, is ignored.
        if (rowData instanceof ContactPickerRow) {
            SwitchLambda onDidSelectEmail = this.onDidSelectEmail;
            if (onDidSelectEmail == null) {
                Preconditions.throwUninitialized("onDidSelectEmail");
                throw null;
            }
            String string = ((ContactPickerRow)rowData).contact.getEmail();

            string.getClass();
            onDidSelectEmail.invoke(string);
        } else {
            String string = rowData.getIdentifier();
            if (Preconditions.areEqual(string, "TypedEmailAddress")) {
                SwitchLambda onDidSelectEmail = this.onDidSelectEmail;
                if (onDidSelectEmail != null) {

                    // The raw query is passed as typed; didSelectEmailAddress checks it before
                    // accepting.
                    onDidSelectEmail.invoke(this.query);
                } else {
                    Preconditions.throwUninitialized("onDidSelectEmail");
                    throw null;
                }
            } else if (Preconditions.areEqual(string, "BrowseContactsRow")) {
                RecipeActionContinuation onDidSelectBrowseContacts = this.onDidSelectBrowseContacts;
                if (onDidSelectBrowseContacts != null) {

                    onDidSelectBrowseContacts.invokeSuspend();
                } else {
                    Preconditions.throwUninitialized("onDidSelectBrowseContacts");
                    throw null;
                }
            }
        }
    }
}
