package app.ui;

/**
 * The request has been sent and no answer has come yet.
 */
public final class ForgotPasswordInProgress extends ForgotPasswordState {
    public static final ForgotPasswordInProgress INSTANCE = new ForgotPasswordInProgress();

    private ForgotPasswordInProgress() {
    }
}
