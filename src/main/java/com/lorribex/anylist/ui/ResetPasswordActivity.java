package com.lorribex.anylist.ui;

import android.net.Uri;
import android.os.Bundle;

import app.ui.ResetPasswordFragment;

/**
 * Opens the link of the password reset mail (com.lorribex.anylist://reset-password?email=...&reset_token=...)
 * on the reset-password screen, with the link's address and token as its arguments.
 */
public final class ResetPasswordActivity extends BaseNavigationActivity {

    @Override
    public final String getRootFragmentClassName() {
        return ResetPasswordFragment.class.getName();
    }

    @Override
    public final Bundle getFragmentArguments() {
        Uri link = getIntent().getData();
        Bundle arguments = new Bundle();
        arguments.putString("com.lorribex.anylist.email_address", link.getQueryParameter("email"));
        arguments.putString("com.lorribex.anylist.reset_token", link.getQueryParameter("reset_token"));
        return arguments;
    }
}
