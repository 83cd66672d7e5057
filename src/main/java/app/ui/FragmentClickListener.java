/*
 * One click handler for two controls on the sign-in screen: action 0 starts sign-in on the
 * fragment, and any other value shows an informational alert whose message comes from a string
 * resource.
 */
package app.ui;

import android.view.View;

import com.lorribex.anylist.R;

import helpers.DialogHelper;

public final class FragmentClickListener implements View.OnClickListener {
    public final int action;
    public final SignInFragment fragment;

    public FragmentClickListener(SignInFragment signInFragment, int i) {
        this.action = i;
        this.fragment = signInFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every action value other than 0 falls through to the alert.
        switch (this.action) {
            case 0:
                this.fragment.attemptSignIn();
                return;
            default:
                SignInFragment signInFragment = this.fragment;
                DialogHelper.showAlert(signInFragment.U0(), null, signInFragment.l0(R.string.facebook_sign_in_info_alert_message), null);
                return;
        }
    }
}
