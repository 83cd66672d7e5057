package app.account;

/**
 * How a sign-up request ended. The create-account screen shows an error by ordinal: 1 a
 * connection error, 2 an address already registered, any other a generic error.
 */
public enum CreateAccountResult {
    SUCCESS,
    CONNECTION_ERROR,
    ALREADY_REGISTERED,
    UNKNOWN_ERROR
}
