package app.ui;

/**
 * The request has been sent and no answer has come yet.
 */
public final class ResetPasswordInProgress extends ResetPasswordState {
    public static final ResetPasswordInProgress INSTANCE = new ResetPasswordInProgress();

    private ResetPasswordInProgress() {
    }
}
