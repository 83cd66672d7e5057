package app.list.display;

import java.util.HashMap;
import java.util.Map;

/**
 * The outcome of an account request: the status code that the server's account-info response
 * carries, or a failure found on this side. The screens branch on the ordinal (0 success, 1 to 4
 * the errors that have their own alert, 6 a failed connection), so the order is part of the
 * meaning.
 */
public enum ErrorCode {
    Success(0),
    EmailNotRegistered(1),
    EmailAlreadyRegistered(2),
    SubuserLimitReached(3),
    AlreadySubscribed(4),
    InvalidRequest(5),
    NetworkError(-1),
    UnknownError(-2);

    /** The constants that a server status code stands for, by that code. */
    public static final Map<Integer, ErrorCode> BY_CODE = new HashMap<>();

    static {
        for (ErrorCode errorCode : values()) {
            if (errorCode.code >= 0) {
                BY_CODE.put(errorCode.code, errorCode);
            }
        }
    }

    public final int code;

    ErrorCode(int code) {
        this.code = code;
    }
}
