package app.account;

/**
 * How a sign-in request ended. The sign-in screens show an error by ordinal: 1 a connection error,
 * 2 invalid credentials, any other a generic error.
 */
public enum SignInResult {
    SUCCESS,
    CONNECTION_ERROR,
    INVALID_CREDENTIALS,
    UNKNOWN_ERROR
}
