package account;

/**
 * Posted on the event bus just before the user is signed out because the password must be entered
 * again; screens that wait on the server (the recipe import) show the sign-in screen instead.
 */
public final class UserWillSignOutEvent {
}
