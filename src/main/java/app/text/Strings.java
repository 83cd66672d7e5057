// Kotlin's string concatenation helpers as the app's code names them.
package app.text;

public final class Strings {
    private Strings() {
    }

    /** The three parts joined. */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** The prefix followed by the text. */
    public static String prepend(String text, String prefix) {
        return prefix + text;
    }

    /** The prefix followed by the value's text. */
    public static String withPrefix(Object value, String prefix) {
        return prefix + value;
    }
}
