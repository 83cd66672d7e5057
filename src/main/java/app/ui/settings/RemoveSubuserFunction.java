/*
 * A function reference that ManageSubusersPage calls when a subuser's remove button is tapped. It
 * shows a confirmation dialog whose message names the subuser's email, and on confirmation it
 * hands the pair and fragment to MultiActionHandler variant 15. It always returns Unit.
 */
package app.ui.settings;

import app.recipe.ui.MultiActionHandler;

import android.text.Spanned;

import app.search.ResourceStrings;

import com.lorribex.anylist.R;

import app.ui.BaseFragment;

import functions.Callback;

import helpers.DialogHelper;

import jvminternal.FunctionRef;

import lazy.LazyValue;
import kotlin.Unit;

import pcov.proto.Model;

public final class RemoveSubuserFunction extends FunctionRef implements ze.l_2 {
    @Override
    public final Object invoke(Object obj) {
        Object[] args = new Object[1];
        // The argument must be a PBEmailUserIDPair, and the receiver must be a
        // ManageSubusersFragment, or the casts throw ClassCastException.
        Model.PBEmailUserIDPair pair = (Model.PBEmailUserIDPair) obj;
        BaseFragment fragment = (ManageSubusersFragment) receiver;
        LazyValue appLabel = ResourceStrings.appLabel;
        // The email is the only format argument and fills the confirm_remove_subuser_message HTML
        // string.
        args[0] = pair.getEmail();
        Spanned message = ResourceStrings.getFormattedHtml(args, R.string.confirm_remove_subuser_message);
        String buttonTitle = fragment.getString(R.string.confirm_remove_subuser_button);
        // The actual removal is done by MultiActionHandler variant 15, and only if the user confirms.
        DialogHelper.showConfirmation(fragment.requireContext(), null, message, buttonTitle, new MultiActionHandler(15, fragment, pair), 16);
        return Unit.INSTANCE;
    }

    /**
     * Passes the arity, receiver, owner class, method name and JVM signature straight to
     * FunctionRef. They identify the fragment method this reference stands for.
     */
    public RemoveSubuserFunction(int arity, Object receiver, Class owner, String name, String signature, int flags, int extra) {
        super(arity, receiver, owner, name, signature, flags, extra);
    }
}
