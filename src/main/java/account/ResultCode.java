package account;

/**
 * How a request that reports back through app.ui.ResultCallback ended.
 */
public enum ResultCode {
    SUCCESS,
    UNKNOWN_ERROR
}
