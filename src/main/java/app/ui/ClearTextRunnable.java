/*
 * Shows the soft keyboard on one field of the sign-in form: type 0 picks the password field, and
 * any other type picks the email field.
 */
package app.ui;

import com.google.android.material.textfield.TextInputEditText;

import app.util2.KeyboardHelper;

import app.layouts.AddItemBarBinding;

public final class ClearTextRunnable implements Runnable {
    public final int type;
    public final SignInFragment fragment;

    public ClearTextRunnable(SignInFragment signInFragment, int type) {
        this.type = type;
        this.fragment = signInFragment;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                {
                    AddItemBarBinding binding = this.fragment.binding;
                    KeyboardHelper.showKeyboard((TextInputEditText) binding.passwordField);
                    return;
                }
            // Every type other than 0 lands here, so an unknown code focuses the email field
            // instead of doing nothing.
            default:
                {
                    AddItemBarBinding binding = this.fragment.binding;
                    KeyboardHelper.showKeyboard((TextInputEditText) binding.emailField);
                    return;
                }
        }
    }
}
