/*
 * Builds a list row for one email contact. The identifier, title and subtitle are derived once in
 * the constructor and returned by the getters, and the row reuses ButtonListItem's view type.
 */
package app.melnomex;

import text.StringJoiner;

import pcov.proto.Model;

public final class ContactPickerRow extends ListItemBase {
    public final Model.PBEmailUserIDPair contact;
    public final String identifier;
    public final int viewType;
    public final String title;
    public final String subtitle;

    public ContactPickerRow(Model.PBEmailUserIDPair contact) {
        this.contact = contact;
        this.identifier = StringJoiner.concat("ContactPickerRow-", contact.getEmail());
        this.viewType = ButtonListItem.viewType;
        CharSequence charSequence = contact.getFullName();
        // A non-empty full name becomes the title, with the email as the subtitle. An empty name
        // makes the email the title and leaves the subtitle null, so the email never shows twice.
        this.title = charSequence.length() > 0 ? contact.getFullName() : contact.getEmail();
        CharSequence charSequence1 = contact.getFullName();
        this.subtitle = charSequence1.length() > 0 ? contact.getEmail() : null;
    }

    @Override
    public CharSequence getTitle() {
        return this.title;
    }

    @Override
    public int getViewType() {
        return this.viewType;
    }

    @Override
    public String getIdentifier() {
        return this.identifier;
    }

    @Override
    public CharSequence getSubtitle() {
        return this.subtitle;
    }
}
