package account;

/** Posted on the app's event bus when the server's account details (name, email, subscription) are stored anew. */
public final class AccountInfoChangedEvent {
}
