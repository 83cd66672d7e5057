package app.util;

import org.json.JSONException;
import org.json.JSONTokener;

/**
 * Checks on the strings that grocery pages and vendor configs hand back.
 */
public final class InputValidator {
    private InputValidator() {
    }

    /** A string holds something: not null, not blank, and not the text "null" that JSON gives for a missing value. */
    public static boolean isValid(String value) {
        return value != null && !value.trim().isEmpty() && !value.equals("null");
    }

    /**
     * A page's script result comes back as a quoted JSON string ("\"<html>\\u003C...\""); this is
     * its text. Anything that is not such a string is returned as it is.
     */
    public static String unescapeString(String value) {
        if (value == null) {
            return null;
        }
        try {
            Object text = new JSONTokener(value).nextValue();
            return text instanceof String ? (String) text : value;
        } catch (JSONException e) {
            return value;
        }
    }
}
