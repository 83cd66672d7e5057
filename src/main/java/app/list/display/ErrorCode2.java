package app.list.display;

import java.util.HashMap;
import java.util.Map;

/**
 * The outcome of a request whose answer carries a status code (a recipe link or share request,
 * the meal-plan calendar switch), in the ordinal order that the share screen branches on:
 * NoError, EmailNotRegistered, RequestAlreadyExists, NetworkError (no answer), OtherError (an
 * unknown code, or a failure the server explains with a title and message).
 */
public enum ErrorCode2 {
    NoError(0),
    EmailNotRegistered(1),
    RequestAlreadyExists(2),
    NetworkError(-1),
    OtherError(-2);

    /** The constants that a server status code stands for, by that code. */
    public static final Map<Integer, ErrorCode2> errorCodesByStatus = new HashMap<>();
    public static final Map<Integer, ErrorCode2> errorCodeMap = errorCodesByStatus;

    static {
        for (ErrorCode2 errorCode : values()) {
            if (errorCode.code >= 0) {
                errorCodesByStatus.put(errorCode.code, errorCode);
            }
        }
    }

    public final int code;

    ErrorCode2(int code) {
        this.code = code;
    }
}
