package app.ui;

/**
 * The request has been sent and no answer has come yet.
 */
public final class CreateAccountInProgress extends CreateAccountState {
    public static final CreateAccountInProgress INSTANCE = new CreateAccountInProgress();

    private CreateAccountInProgress() {
    }
}
