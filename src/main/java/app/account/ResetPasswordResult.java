package app.account;

/**
 * How setting a new password ended. The screen shows an error by ordinal: 1 the server's own
 * message, 2 a connection error, any other a generic error.
 */
public enum ResetPasswordResult {
    SUCCESS,
    SERVER_SPECIFIED_ERROR,
    CONNECTION_ERROR,
    UNKNOWN_ERROR
}
