/*
 * Function-reference callback bound to a ShareListFragment, asking for confirmation before a list
 * is unshared. When invoked with an email and user-id pair, it builds the dialog title, an HTML
 * message formatted with that pair's email, and the button text. It then shows a confirmation
 * dialog whose action is UiActionLambda type 9, carrying the fragment and the pair.
 */
package app.ui.lists;

import android.text.Spanned;

import com.lorribex.anylist.R;

import pcov.proto.Model;

import app.search.ResourceStrings;
import app.ui.UiActionLambda;
import helpers.DialogHelper;
import functions.Callback;
import lazy.LazyValue;
import kotlin.Unit;
import runtime.AdaptedFunctionReference;

public final class UnshareConfirmAction extends AdaptedFunctionReference implements Callback {
    /**
     * All arguments pass straight to AdaptedFunctionReference; the receiver given here is the
     * fragment that invoke reads back.
     */
    public UnshareConfirmAction(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags, kind);
    }

    @Override
    public final Object invoke(Object value) {
        Model.PBEmailUserIDPair pair = (Model.PBEmailUserIDPair) value;
        ShareListFragment shareListFragment = (ShareListFragment) receiver;
        String title = shareListFragment.getString(R.string.confirm_unshare_list_title);
        LazyValue appLabel = ResourceStrings.appLabel;
        String email = pair.getEmail();
        Spanned formattedHtml = ResourceStrings.getFormattedHtml(new Object[]{email}, R.string.confirm_unshare_list_message);
        String buttonTitle = shareListFragment.getString(R.string.confirm_unshare_list_button);
        DialogHelper.showConfirmation(shareListFragment.getThemedContext(), title, formattedHtml, buttonTitle, new UiActionLambda(9, shareListFragment, pair), 16);
        return Unit.INSTANCE;
    }
}
