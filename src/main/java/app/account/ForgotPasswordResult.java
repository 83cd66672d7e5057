package app.account;

/**
 * How a request for a password-reset email ended. The screen shows an error by ordinal: 1 a
 * connection error, 2 an unknown email address, any other a generic error.
 */
public enum ForgotPasswordResult {
    SUCCESS,
    CONNECTION_ERROR,
    UNKNOWN_EMAIL_ADDRESS,
    UNKNOWN_ERROR
}
