package account;

/**
 * Posted on the event bus once the user was signed out because the password must be entered
 * again (the server turned the saved credentials down).
 */
public final class SignOutForPasswordEvent {
    public static final SignOutForPasswordEvent INSTANCE = new SignOutForPasswordEvent();
}
