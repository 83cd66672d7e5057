/*
 * A list row for one person the list is shared with, using the button-list view type and carrying
 * a remove button. The constructor fixes the identifier from the e-mail, along with the title and
 * the subtitle. getStyle returns the remove button as the row's style.
 */
package app.list.rows;

import accessory.ButtonAction;

import com.lorribex.anylist.R;

import app.melnomex.ButtonListItem;
import app.melnomex.ListItemBase;
import app.recipe.ui.DispatchTask;
import app.search.ResourceStrings;
import pcov.proto.Model;
import text.StringJoiner;
import math.ItemStyle;
import functions.Callback;

public final class SharedUserRow extends ListItemBase {
    public final Model.PBEmailUserIDPair user;
    public final Callback removeListener;
    public final String identifier;
    public final int viewType;
    public final String displayName;
    public final CharSequence subtitle;
    public final ButtonAction removeButton;

    public SharedUserRow(Model.PBEmailUserIDPair user, Callback callback) {
        this.user = user;
        this.removeListener = callback;
        this.identifier = StringJoiner.join("SharedUser-", this.user.getEmail());
        this.viewType = ButtonListItem.viewType;
        String str;
        CharSequence charSequence = null;
        // A registered user (non-empty id) with a full name shows that name; every other case,
        // including pending invites, shows the e-mail.
        if (this.user.getUserId().length() > 0) {
            String fullName = this.user.getFullName();
            if (fullName.length() > 0) {
                str = this.user.getFullName();
            } else {
                str = this.user.getEmail();
            }
        } else {
            str = this.user.getEmail();
        }
        this.displayName = str;
        String userId = this.user.getUserId();
        // The subtitle complements the title: pending users get the invitation-sent text and
        // registered users with a full name get their e-mail. Registered users without a full name
        // get null, since their e-mail is already the title.
        if (userId.length() == 0) {
            charSequence = ResourceStrings.getCharSequence(R.string.invitation_sent_via_email);
        } else {
            String fullName2 = this.user.getFullName();
            if (fullName2.length() > 0) {
                charSequence = this.user.getEmail();
            }
        }
        this.subtitle = charSequence;
        DispatchTask removeAction = new DispatchTask(this, 7);
        String string = ResourceStrings.getStringById(R.string.remove_button_title);
        // The remove button is labeled from resources and carries the action built just above.
        this.removeButton = new ButtonAction(string, true, removeAction);
    }

    @Override
    public final CharSequence getTitle() {
        return this.displayName;
    }

    @Override
    public final int getViewType() {
        return this.viewType;
    }

    @Override
    public final String getIdentifier() {
        return this.identifier;
    }

    @Override
    public final ItemStyle getStyle() {
        return this.removeButton;
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.subtitle;
    }
}
