package app.ui;

import app.account.ForgotPasswordResult;

/**
 * The request for a password-reset email to the address has ended with the result.
 */
public final class ForgotPasswordCompleted extends ForgotPasswordState {
    public final ForgotPasswordResult result;
    public final String email;

    public ForgotPasswordCompleted(ForgotPasswordResult result, String email) {
        this.result = result;
        this.email = email;
    }
}
