package app.ui;

import app.account.CreateAccountResult;

/**
 * The sign-up request has ended with the result.
 */
public final class CreateAccountCompleted extends CreateAccountState {
    public final CreateAccountResult result;

    public CreateAccountCompleted(CreateAccountResult result) {
        this.result = result;
    }
}
