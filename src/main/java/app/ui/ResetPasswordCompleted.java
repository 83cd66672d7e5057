package app.ui;

import app.account.ResetPasswordResult;

/**
 * Setting a new password has ended with the result; errorMessage is the server's own message, if
 * it gave one.
 */
public final class ResetPasswordCompleted extends ResetPasswordState {
    public final ResetPasswordResult result;
    public final String errorMessage;

    public ResetPasswordCompleted(ResetPasswordResult result, String errorMessage) {
        this.result = result;
        this.errorMessage = errorMessage;
    }
}
