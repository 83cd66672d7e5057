package checks;

/**
 * Fail-fast helpers: each member throws. Callers write {@code return} after a call only because
 * the compiler cannot see that it never comes back.
 */
public final class Errors {
    private Errors() {
    }

    /** A broken invariant or a call made in the wrong state. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** A failure caused by another one, passed on as the cause. */
    public static void fail(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    public static void failState(String message) {
        fail(message);
    }

    /** The message is the three parts joined, the middle one as its string. */
    public static void illegalState(String prefix, Object value, String suffix) {
        throw new IllegalStateException(prefix + value + suffix);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** An empty collection was asked for its greatest element. */
    public static void throwNoEntries() {
        throw new java.util.NoSuchElementException();
    }
}
