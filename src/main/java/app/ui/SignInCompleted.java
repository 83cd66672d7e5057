package app.ui;

import app.account.SignInResult;

/**
 * The sign-in request has ended with the result.
 */
public final class SignInCompleted extends SignInState {
    public final SignInResult result;

    public SignInCompleted(SignInResult result) {
        this.result = result;
    }
}
