/*
 * Builds the rows of a list-sharing screen and routes taps to listener fields. buildRows first
 * emits an optional about-sharing row, then the shared-users block, then a spacer and a
 * more-options section with send-a-copy and print rows. The shared-users block either lists each
 * user with add, pending-invite footer and stop-sharing rows, or shows a not-shared row with a
 * share button. onRowClicked maps the fixed row identifiers to listeners, and both the add-person
 * and share buttons go to shareListListener. sharedUsers must be non-null and the listeners a path
 * needs must be set first, or that path ends in an exception.
 */
package app.list.rows;

import app.recycler.BaseRowAdapter;
import app.recycler.ListItem;

import af.k_2;

import app.melnomex.BaseRowViewHolder;
import app.melnomex.ButtonListItem;
import app.melnomex.ButtonRow;
import app.melnomex.IndexedItem;
import app.melnomex.SectionHeaderItem;
import app.melnomex.TextRowItem;
import app.melnomex.TextRowItem2;
import app.search.ResourceStrings;
import app.ui.lists.ActionDispatcher;
import app.ui.lists.UnshareConfirmAction;

import com.lorribex.anylist.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pcov.proto.Model;

import accessory.ImageAction;

public final class ShareListSection extends BaseRowAdapter {
    /**
     * Each entry becomes one SharedUserRow; an entry with an empty user id counts as a pending
     * e-mail invitation.
     */
    public List<Model.PBEmailUserIDPair> sharedUsers;
    public boolean isShared;
    public UnshareConfirmAction removeSharedUserListener;
    public ActionDispatcher shareListListener;
    public ActionDispatcher sendCopyListener;
    public ActionDispatcher printListListener;
    public ActionDispatcher onClickInfoListener;
    public ActionDispatcher onClickAboutButtonListener;
    public ActionDispatcher stopSharingListener;

    @Override
    public final List<ListItem> buildRows() {
        Integer num = 16;
        List<ListItem> rows = new ArrayList<>();
        List<Model.PBEmailUserIDPair> sharedUsersInternal = this.sharedUsers;
        // The about row is offered only once the list is shared, and it carries two separate click
        // actions built on this section.
        if (this.isShared) {
            String title = ResourceStrings.getStringById(R.string.about_list_sharing_title);
            CharSequence subtitle = ResourceStrings.getCharSequence(R.string.about_list_sharing_subtitle);
            String buttonTitle = ResourceStrings.getStringById(R.string.learn_more);
            Integer buttonIconRes = R.drawable.ic_sparkles;
            AboutSharingClickAction action = new AboutSharingClickAction(this, 0);
            AboutSharingClickAction action2 = new AboutSharingClickAction(this, 1);
            rows.add(new ButtonRow("ABOUT_SHARE_LIST_ROW", title, subtitle, buttonTitle, buttonIconRes, action, action2, num, 8384));
        }
        String sharedUsersTitle = ResourceStrings.getStringById(R.string.shared_users_section_header);
        SectionHeaderItem sectionHeaderItem = new SectionHeaderItem(12, "SHARED_USERS_SECTION_HEADER_ROW", sharedUsersTitle, false);
        rows.add(sectionHeaderItem);
        // An empty list means nobody shares it, so the else branch shows a not-shared row and a
        // share button instead of user rows.
        if (!sharedUsersInternal.isEmpty()) {
            for (Model.PBEmailUserIDPair user : sharedUsersInternal) {
                // The remove listener is checked inside the loop, so it is required only when at
                // least one user is listed; every row gets the same listener.
                UnshareConfirmAction unshareConfirmAction = this.removeSharedUserListener;
                if (unshareConfirmAction == null) {
                    k_2.f("onClickRemoveSharedUserButtonListener");
                    throw null;
                }
                UnshareConfirmAction unshareConfirmAction2 = unshareConfirmAction;
                rows.add(new SharedUserRow(user, unshareConfirmAction2));
            }
            CharSequence addSharedUserTitle = ResourceStrings.getCharSequence(R.string.add_shared_user_button_title);
            TextRowItem addItem = new TextRowItem("ADD_ANOTHER_PERSON_BUTTON_ROW", addSharedUserTitle, Integer.valueOf(R.drawable.ic_person_add), null, true, false, 360);
            rows.add(addItem);
            // Users without a user id have only been invited by e-mail so far.
            Model.PBEmailUserIDPair pendingUser = null;
            Iterator<Model.PBEmailUserIDPair> it = this.sharedUsers.iterator();
            // Stops at the first pending user, since one is enough to decide on the footer.
            while (it.hasNext()) {
                Model.PBEmailUserIDPair candidate = it.next();
                // An empty id string marks the entry as pending; for example, an entry with an
                // e-mail but no id ends the scan.
                if (candidate.getUserId().length() == 0) {
                    pendingUser = candidate;
                    break;
                }
            }
            boolean hasPendingUsers = pendingUser != null;
            if (hasPendingUsers) {
                CharSequence footerText = ResourceStrings.getCharSequence(R.string.list_sharing_footer_text_pending_users);
                TextRowItem2 footerItem = new TextRowItem2("PENDING_USERS_FOOTER_ROW", footerText, null, 0, 252);
                rows.add(footerItem);
            }
            String buttonTitle2 = ResourceStrings.getStringById(R.string.stop_sharing_list_button_title);
            // The pending flag is also passed as this row's fifth argument, so the row is built
            // differently when the footer precedes it.
            TextRowItem textRowItem = new TextRowItem("STOP_SHARING_BUTTON_ROW", buttonTitle2, null, null, hasPendingUsers, false, 380);
            rows.add(textRowItem);
        } else {
            CharSequence noUsersLabel = ResourceStrings.getCharSequence(R.string.shared_users_section_not_shared_row_text);
            ButtonListItem buttonListItem = new ButtonListItem("NOT_SHARED_ROW", noUsersLabel, null, null, null, false, false, false, false, null, null, null, 0, null, null, 0, 524028);
            rows.add(buttonListItem);
            String title2 = ResourceStrings.getStringById(R.string.share_list_fragment_button);
            TextRowItem shareButton = new TextRowItem("SHARE_LIST_BUTTON_ROW", title2, Integer.valueOf(R.drawable.ic_person_add), null, true, true, 104);
            rows.add(shareButton);
        }
        // The spacer and every row after it are added on both branches, so the more-options
        // section always ends the list.
        IndexedItem spacerRow = new IndexedItem("MORE_OPTIONS_SECTION_SPACER_ROW", 44);
        rows.add(spacerRow);
        String optionsTitle = ResourceStrings.getStringById(R.string.share_list_more_options_section_header);
        SectionHeaderItem sectionHeaderItem2 = new SectionHeaderItem(12, "MORE_OPTIONS_SECTION_HEADER_ROW", optionsTitle, false);
        rows.add(sectionHeaderItem2);
        String copyTitle = ResourceStrings.getStringById(R.string.send_a_copy);
        ImageAction copyIcon = new ImageAction(R.drawable.ic_send_a_copy, null);
        ButtonListItem sendCopyItem = new ButtonListItem("SEND_A_COPY", copyTitle, null, null, null, false, true, false, false, copyIcon, null, null, 0, null, null, 0, 523708);
        rows.add(sendCopyItem);
        String printTitle = ResourceStrings.getStringById(R.string.share_list_print_list);
        ImageAction printIcon = new ImageAction(R.drawable.ic_print, null);
        ButtonListItem printItem = new ButtonListItem("PRINT_LIST_ROW", printTitle, null, null, null, false, true, false, false, printIcon, null, null, 0, null, null, 0, 523708);
        rows.add(printItem);
        return rows;
    }

    @Override
    public final void onRowClicked(BaseRowViewHolder holder) {
        String identifier = holder.getItemData().getIdentifier();
        // Rows not named here, such as user rows, the about row, headers and the footer, are
        // ignored; user rows offer their own remove button instead.
        switch (identifier) {
            case "STOP_SHARING_BUTTON_ROW": {
                ActionDispatcher actionDispatcher4 = this.stopSharingListener;
                if (actionDispatcher4 == null) {
                    k_2.f("onClickStopSharingListButton");
                    throw null;
                }
                actionDispatcher4.invoke();
                return;
            }
            // Adding another person reuses the share listener, the same one the share button below
            // calls.
            case "ADD_ANOTHER_PERSON_BUTTON_ROW": {
                ActionDispatcher actionDispatcher = this.shareListListener;
                if (actionDispatcher == null) {
                    k_2.f("onClickShareListButton");
                    throw null;
                }
                actionDispatcher.invoke();
                return;
            }
            case "SEND_A_COPY": {
                ActionDispatcher actionDispatcher2 = this.sendCopyListener;
                if (actionDispatcher2 == null) {
                    k_2.f("onClickSendACopyButton");
                    throw null;
                }
                actionDispatcher2.invoke();
                return;
            }
            case "PRINT_LIST_ROW": {
                ActionDispatcher actionDispatcher5 = this.printListListener;
                if (actionDispatcher5 == null) {
                    k_2.f("onClickPrintListButton");
                    throw null;
                }
                actionDispatcher5.invoke();
                return;
            }
            case "SHARE_LIST_BUTTON_ROW": {
                ActionDispatcher actionDispatcher3 = this.shareListListener;
                if (actionDispatcher3 == null) {
                    k_2.f("onClickShareListButton");
                    throw null;
                }
                actionDispatcher3.invoke();
                return;
            }
            default:
                break;
        }
    }
}
