package app.errors;

import java.util.Map;

import app.sdk.LabeledValue;

/**
 * Fills the grocery vendor API's table of error messages by code.
 */
public final class ErrorTable {
    private ErrorTable() {
    }

    /** Puts the error with the message, code and title into the table under the key. */
    public static void register(String message, String title, int code, Map map, Integer key) {
        map.put(key, new LabeledValue(message, code, title));
    }
}
