/*
 * Builds the rows of the recipe-sharing screen from data kept in UserDefaults and SharedUsers, and
 * routes a few row taps to listener fields set by the owner. buildRows reads the shared users plus
 * two protobuf request lists. It then emits an intro row, a shared-with section, an
 * incoming-requests section and footers, choosing rows by which lists are empty. Per-row buttons
 * carry their own actions, while onRowClicked handles three plain action rows by identifier. The
 * accept, decline, add-person and stop-sharing listeners must be set before the rows or taps that
 * use them, or the call ends at throw null.
 */
package app.recipe.ui;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.ViewGroup;

import com.google.protobuf.MessageLite;
import com.lorribex.anylist.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pcov.proto.Model;

import accessory.ButtonAction;
import app.core.PreferenceStore;
import app.core.SharedUsers;
import app.core.UserDefaults;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.ButtonListItem;
import app.melnomex.ButtonRow;
import app.melnomex.IndexedItem;
import app.melnomex.SectionHeaderItem;
import app.melnomex.TextRowItem;
import app.melnomex.TextRowItem2;
import app.recipe.detail.RecipeSharingRequestToConfirmRow;
import app.recipe.detail.RecipeSharingRequestToConfirmViewHolder;
import app.search.ResourceStrings;
import app.ui.UiActionLambda;
import app.recycler.BaseRowAdapter;
import text.StringJoiner;

public final class RecipeSharingAdapter extends BaseRowAdapter {
    /**
     * Passed into every incoming request row together with onDeclineRequestListener; both must be
     * set whenever the to-confirm list is non-empty.
     */
    public AcceptRecipeLinkRequestHandler onAcceptRequestListener;
    /**
     * Called for taps on both ShareRecipesButtonRow and AddPersonRow.
     */
    public RecipeActionContinuation onAddPersonListener;
    public RecipeLinkHandler onRequestChangeListener;
    public RecipeLinkRequestHandler onDeclineRequestListener;
    public StopSharingConfirmAction onLinkedUserListener;
    public RecipeActionContinuation onPendingRequestListener;
    public RecipeActionContinuation onCancelRequestListener;
    /**
     * Called for taps on StopSharingRow.
     */
    public RecipeActionContinuation onStopSharingRecipesListener;


    @Override
    public final BaseRowViewHolder createRowViewHolder(ViewGroup parent, int viewType) {
        // Incoming request rows need their own holder; every other view type is built by
        // BaseRowAdapter.
        if (viewType == RecipeSharingRequestToConfirmRow.VIEW_TYPE) {
            return new RecipeSharingRequestToConfirmViewHolder(parent);
        }
        return super.createRowViewHolder(parent, viewType);
    }

    @Override
    public final List buildRows() {
        List requestsToConfirm;
        List pendingRequests;
        ArrayList items = new ArrayList();
        List sharedUsers = SharedUsers.all();
        PreferenceStore defaults = UserDefaults.INSTANCE;
        Model.PBRecipeLinkRequestList pbList = null;
        // A stored value that is missing or not a PBRecipeLinkRequestList leaves pbList null, and
        // ne.r_2.C is used as the list instead.
        MessageLite pendingLinkRequests = defaults.getProto("ALRecipeDataPendingRecipeLinkRequestsKey");
        if (pendingLinkRequests instanceof Model.PBRecipeLinkRequestList) {
            pbList = (Model.PBRecipeLinkRequestList) pendingLinkRequests;
        }
        if (pbList == null) {
            pendingRequests = ne.r_2.C;
        }
        else {
            pendingRequests = pbList.getRecipeLinkRequestList();
        }
        // The incoming requests under a second key are read the same way.
        MessageLite recipeLinkRequestsToConfirm = defaults.getProto("ALRecipeDataRecipeLinkRequestsToConfirm");
        Model.PBRecipeLinkRequestList pbList2 = recipeLinkRequestsToConfirm instanceof Model.PBRecipeLinkRequestList ? (Model.PBRecipeLinkRequestList) recipeLinkRequestsToConfirm : null;
        if (pbList2 == null) {
            requestsToConfirm = ne.r_2.C;
        }
        else {
            requestsToConfirm = pbList2.getRecipeLinkRequestList();
        }
        // The intro row with its learn-more action appears only when there are no shared users, no
        // outgoing requests and no incoming requests.
        if (sharedUsers.isEmpty() && pendingRequests.isEmpty() && requestsToConfirm.isEmpty()) {
            String aboutTitle = ResourceStrings.getStringById(R.string.about_recipe_sharing_title);
            CharSequence charSequence = ResourceStrings.getCharSequence(R.string.about_recipe_sharing_subtitle);
            String learnMoreTitle = ResourceStrings.getStringById(R.string.learn_more);
            DispatchTask learnMoreAction = new DispatchTask(this, 2);
            items.add(new ButtonRow("AboutShareRecipesRow", aboutTitle, charSequence, learnMoreTitle, R.drawable.ic_sparkles, null, learnMoreAction, 16, 8896));
        }

        String sharedWithTitle = ResourceStrings.getStringById(R.string.share_recipes_shared_width_header);
        items.add(new SectionHeaderItem(12, "SharedWithHeaderRow", sharedWithTitle, false));
        // With neither shared users nor pending requests, a not-shared row and a share button take
        // the place of the per-person rows; incoming requests do not count here.
        if (sharedUsers.isEmpty() && pendingRequests.isEmpty()) {
            CharSequence notSharedText = ResourceStrings.getCharSequence(R.string.shared_users_section_not_shared_row_text);
            items.add(new ButtonListItem("NotSharedRow", notSharedText, null, null, null, false, false, false, false, null, null, null, 0, null, null, 0, 524028));
            String shareButtonTitle = ResourceStrings.getStringById(R.string.share_recipes_and_meal_plan_button_title);
            items.add(new TextRowItem("ShareRecipesButtonRow", shareButtonTitle, R.drawable.ic_person_add, null, true, true, 104));
        } else {
            for (Model.PBEmailUserIDPair sharedUser : (List<Model.PBEmailUserIDPair>) sharedUsers) {
                me.e_2 displayPair;
                // A user with a full name is shown by full name and email; otherwise by email and
                // an empty string.
                if (sharedUser.hasFullName()) {
                    displayPair = new me.e_2(sharedUser.getFullName(), sharedUser.getEmail());
                } else {
                    displayPair = new me.e_2(sharedUser.getEmail(), "");
                }
                String displayName = (String) displayPair.C;
                String displayDetail = (String) displayPair.X;
                String stopSharingTitle = ResourceStrings.getStringById(R.string.stop_sharing_with_user_button_text);
                ButtonAction stopSharingButton = new ButtonAction(stopSharingTitle, true, new UiActionLambda(27, this, sharedUser));
                // Row ids embed the user id here and the request identifier below, so each row
                // gets a distinct identifier such as LinkedUserRow- followed by the user's id.
                String rowId = StringJoiner.concat("LinkedUserRow-", sharedUser.getUserId());
                items.add(new ButtonListItem(rowId, displayName, displayDetail, null, null, false, true, false, false, stopSharingButton, null, null, 0, null, null, 0, 523448));
            }

            Iterator pendingIter = pendingRequests.iterator();
            while (pendingIter.hasNext()) {
                Model.PBRecipeLinkRequest pendingRequest = (Model.PBRecipeLinkRequest) pendingIter.next();
                String cancelTitle = ResourceStrings.getStringById(R.string.cancel);
                // The cancel button's action captures this adapter and the outgoing request it
                // belongs to.
                ButtonAction button = new ButtonAction(cancelTitle, true, new UiActionLambda(28, this, pendingRequest));
                String pendingRowId = StringJoiner.concat("PendingRequestRow-", pendingRequest.getIdentifier());
                String email = pendingRequest.getConfirmingEmail();
                CharSequence waitingText = ResourceStrings.getCharSequence(R.string.share_recipes_waiting_for_confirmation);
                items.add(new ButtonListItem(pendingRowId, email, waitingText, null, null, false, true, false, false, button, null, null, 0, null, null, 0, 523704));

            }
            String addPersonTitle = ResourceStrings.getStringById(R.string.add_another_person_button_title);
            SpannableString spannableString = new SpannableString(addPersonTitle);
            spannableString.setSpan(new StyleSpan(1), 0, spannableString.length(), 18);
            // In this branch at least one of the two lists is non-empty, so this flag is always
            // false.
            boolean pendingRequestsIsEmpty = pendingRequests.isEmpty() && sharedUsers.isEmpty();
            items.add(new TextRowItem("AddPersonRow", spannableString, R.drawable.ic_person_add, null, pendingRequestsIsEmpty, false, 376));
            // Stop sharing is offered only when someone is linked; pending requests alone do not
            // add it.
            if (!sharedUsers.isEmpty()) {
                String stopSharingRecipesTitle = ResourceStrings.getStringById(R.string.stop_sharing_recipes_button_title);
                items.add(new TextRowItem("StopSharingRow", stopSharingRecipesTitle, null, null, false, false, 508));
            }
        }
        // Incoming requests get their own section after a spacer row, whatever the shared-with
        // section showed.
        if (!requestsToConfirm.isEmpty()) {
            items.add(new IndexedItem("SharingRequestsSpacerRow", 44));
            String headerTitle = ResourceStrings.getStringById(R.string.share_recipes_sharing_requests_header);

            items.add(new SectionHeaderItem(12, "SharingRequestsHeaderRow", headerTitle, false));

            for (Iterator sharingRequestsIter = requestsToConfirm.iterator(); sharingRequestsIter.hasNext();) {
                Model.PBRecipeLinkRequest sharingRequest = (Model.PBRecipeLinkRequest) sharingRequestsIter.next();

                // Both handlers are checked for each request; an unset one means buildRows does
                // not return a list.
                AcceptRecipeLinkRequestHandler acceptHandler = this.onAcceptRequestListener;
                if (acceptHandler == null) {
                    af.k_2.f("onAcceptRequestListener");
                    throw null;
                } else {
                    RecipeLinkRequestHandler declineHandler = this.onDeclineRequestListener;
                    if (declineHandler == null) {
                        af.k_2.f("onDeclineRequestListener");
                        throw null;
                    } else {
                        items.add(new RecipeSharingRequestToConfirmRow(sharingRequest, acceptHandler, declineHandler));

                    }

                }

            }
        }

        // The pending footer is added whenever any outgoing request exists.
        if (!pendingRequests.isEmpty()) {
            CharSequence pendingFooterText = ResourceStrings.getCharSequence(R.string.recipe_sharing_footer_text_pending_requests);
            items.add(new TextRowItem2("PendingRequestsFooterRow", pendingFooterText, null, 0, 252));
        }

        // The general footer and the send-recipes footer are always appended, so the list is never
        // empty.
        String footerText = ResourceStrings.getStringById(R.string.recipe_sharing_footer_text);
        items.add(new TextRowItem2("ShareRecipesFooterRow", footerText, null, 0, 252));
        footerText = ResourceStrings.getStringById(R.string.recipe_sharing_outside_household_footer_text);
        String showMeHowText = ResourceStrings.getStringById(R.string.show_me_how);

        // The link span is set on the show-me-how text before the footer and a space are inserted
        // at index 0, and the insertion moves the span with its text. For example, a 40-character
        // footer plus space shifts a span of 0..n to 41..41+n, so it stays on the link words only.
        SpannableStringBuilder footerBuilder = new SpannableStringBuilder(showMeHowText);
        footerBuilder.setSpan(new SendRecipesLinkSpan(this), 0, footerBuilder.length(), 33);
        footerBuilder.insert(0, footerText.concat(" "));
        items.add(new TextRowItem2("SendRecipeFooterRow", footerBuilder, null, 0, 236));
        return items;
    }

    @Override
    public final void onRowClicked(BaseRowViewHolder holder) {
        // Identifiers are matched by hash and then by equals, so another identifier with the same
        // hash falls through to break. Taps on any row other than the three below are ignored
        // here.
        String identifier = holder.getItemData().getIdentifier();

        switch (identifier.hashCode()) {
            case -1430198270:
                if (identifier.equals("ShareRecipesButtonRow")) {
                    // An unset listener means the tap does not return normally.
                    RecipeActionContinuation onAddPersonHandler = this.onAddPersonListener;
                    if (onAddPersonHandler == null) {
                        af.k_2.f("onAddPersonListener");
                        throw null;
                    }
                    onAddPersonHandler.invokeSuspend();
                    return;
                }
                break;
            case -600020704:
                if (identifier.equals("StopSharingRow")) {
                    RecipeActionContinuation onStopSharingHandler = this.onStopSharingRecipesListener;
                    if (onStopSharingHandler == null) {
                        af.k_2.f("onStopSharingRecipesListener");
                        throw null;
                    } else {
                        onStopSharingHandler.invokeSuspend();
                        return;
                    }

                }
                break;
            case 879594180:
                if (identifier.equals("AddPersonRow")) {
                    RecipeActionContinuation onAddPersonHandler = this.onAddPersonListener;
                    if (onAddPersonHandler == null) {
                        af.k_2.f("onAddPersonListener");
                        throw null;
                    } else {
                        onAddPersonHandler.invokeSuspend();
                        return;
                    }

                }
                break;
        }
    }

}
