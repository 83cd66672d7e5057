package account;

/** Posted on the event bus once the user has signed out and the user's data is gone. */
public final class DidSignOutEvent {
    public static final DidSignOutEvent INSTANCE = new DidSignOutEvent();
}
