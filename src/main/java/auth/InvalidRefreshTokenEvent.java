package auth;

/**
 * Posted on the event bus when the server turns down the stored refresh token (or the signed
 * user ID exchanged for one), so the user has to sign in again.
 */
public final class InvalidRefreshTokenEvent {
}
