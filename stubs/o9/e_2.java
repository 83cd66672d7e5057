// Stands for the calendar library's argument check (shortened name): a required value was null.
package o9;

public final class e_2 {
    private e_2() {
    }

    /** Fails with the message, as the check does for a missing required value. */
    public static void p(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Fails with the message, then the offending number. */
    public static void e(int value, String message) {
        throw new IllegalArgumentException(message + value);
    }

    /** Fails with the message made of the three parts (a required dialog is missing). */
    public static void j(String prefix, Object value, String suffix) {
        throw new IllegalStateException(prefix + value + suffix);
    }
}
