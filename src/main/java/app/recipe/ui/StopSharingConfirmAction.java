/*
 * Asks the user to confirm that recipe sharing with one linked user should stop. invoke receives
 * that user's email/user-ID pair and reads the linked-user list stored in UserDefaults under
 * ALRecipeDataLinkedUsersKey. It picks the dialog message by how many users are in that list. It
 * then shows a confirm dialog whose action gets the receiver fragment and the pair.
 */
package app.recipe.ui;

import com.google.protobuf.MessageLite;
import com.lorribex.anylist.R;

import app.core.UserDefaults;
import app.list.display.ListDisplayHelpers;
import app.search.ResourceStrings;
import app.ui.UiActionLambda;

import kotlin.collections.EmptyList;
import collections.ListUtils;

import functions.Callback;

import runtime.AdaptedFunctionReference;
import checks.Preconditions;

import kotlin.Unit;

import pcov.proto.Model;

import helpers.DialogHelper;

import java.util.List;

public final class StopSharingConfirmAction extends AdaptedFunctionReference implements Callback {
    public StopSharingConfirmAction(int arity, Object receiver, Class owner, String name, String signature, int flags, int extraFlags) {
        super(arity, receiver, owner, name, signature, flags, extraFlags);
    }

    @Override // functions.Callback
    public final Object invoke(Object obj) {
        Model.PBEmailUserIDPair pair = (Model.PBEmailUserIDPair) obj;
        // The bound receiver has to be a RecipeSharingFragment, which supplies the strings, the
        // context and the confirm action's target.
        RecipeSharingFragment accountHost = (RecipeSharingFragment) this.receiver;
        MessageLite protoValue = UserDefaults.INSTANCE.getProtoValue("ALRecipeDataLinkedUsersKey");
        Model.PBEmailUserIDPairList pBEmailUserIDPairList = protoValue instanceof Model.PBEmailUserIDPairList ? (Model.PBEmailUserIDPairList) protoValue : null;
        // A missing stored value, or one of another type, counts as an empty list.
        List list = pBEmailUserIDPairList == null ? EmptyList.INSTANCE : pBEmailUserIDPairList.getEmailUserIdPairList();
        int size = list.size();
        String title = accountHost.getString(R.string.confirm_stop_sharing_recipes_alert_title);
        // With one linked user, the message names that single entry. With two, it names the pair
        // and whichever entry has a different user ID; for example, list [A, B] with pair A names
        // B. Any other count uses the multiple-users text with size - 1 as the number of others.
        String formattedString = size != 1 ? size != 2 ? ResourceStrings.getFormattedString(new Object[]{ListDisplayHelpers.getDisplayName(pair), Integer.valueOf(list.size() - 1)}, R.string.confirm_stop_sharing_with_user_multiple_other_users) : ResourceStrings.getFormattedString(new Object[]{ListDisplayHelpers.getDisplayName(pair), ListDisplayHelpers.getDisplayName(Preconditions.areEqual(((Model.PBEmailUserIDPair) list.get(0)).getUserId(), pair.getUserId()) ? (Model.PBEmailUserIDPair) list.get(1) : (Model.PBEmailUserIDPair) list.get(0))}, R.string.confirm_stop_sharing_with_user_one_other_user) : ResourceStrings.getFormattedString(new Object[]{ListDisplayHelpers.getDisplayName((Model.PBEmailUserIDPair) ListUtils.single(list))}, R.string.confirm_stop_sharing_recipes_one_other_person_alert_message);
        String confirmTitle = accountHost.getString(R.string.confirm_stop_sharing_recipes_alert_confirm_button_title);
        DialogHelper.showConfirmDialog(accountHost.requireContext(), title, formattedString, confirmTitle, new UiActionLambda(29, accountHost, pair), 16);
        return Unit.INSTANCE;
    }
}
