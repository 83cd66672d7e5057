// Stands for Play services' Preconditions (shortened name): argument and null checks.
package l6;

public final class y_2 {
    private y_2() {
    }

    /** checkArgument */
    public static void a(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /** checkNotNull */
    public static <T> T h(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /** checkNotNull without a message */
    public static <T> T g(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
