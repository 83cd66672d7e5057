package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * The result codes of the server's recipe import answer (its status_code), in the order the
 * import callback tells them apart; BY_STATUS_CODE finds one by its code.
 */
public enum Defaults {
    Success(0),
    HelpTextResult(1),
    OtherFailure(2),
    SiteHelpResult(3),
    Unauthorized(4),
    Failed(5);

    public static final Map<Integer, Defaults> BY_STATUS_CODE = new HashMap<>();

    static {
        for (Defaults value : values()) {
            BY_STATUS_CODE.put(value.code, value);
        }
    }

    public final int code;

    Defaults(int code) {
        this.code = code;
    }
}
