package app.ui;

/**
 * The request has been sent and no answer has come yet.
 */
public final class SignInInProgress extends SignInState {
    public static final SignInInProgress INSTANCE = new SignInInProgress();

    private SignInInProgress() {
    }
}
