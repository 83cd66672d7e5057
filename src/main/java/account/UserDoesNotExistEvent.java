package account;

/**
 * Posted on the event bus when a token refresh is turned down because the signed-in user no
 * longer exists on the server.
 */
public final class UserDoesNotExistEvent {
}
