package app.ui.settings;

/**
 * Set as the account view model's save status when an account request goes out, before its
 * AccountResult: the screens show their progress spinner for it.
 */
public final class AccountUpdateStarted extends SubuserEvent {
    public static final AccountUpdateStarted INSTANCE = new AccountUpdateStarted();

    private AccountUpdateStarted() {
    }
}
