/*
 * Immutable outcome of an operation: a success flag, an optional message and an optional cause.
 * The shared success instance carries neither, and the two factories build failures with or
 * without a cause.
 */
package i6;

public class s_2 {
    public final boolean a;
    public final String b;
    public final Throwable c;

    /**
     * Shared success value, reused so callers need not allocate one per success.
     */
    public static final s_2 d = new s_2(true, null, null);

    public s_2(boolean success, String message, Exception exception) {
        this.a = success;
        this.b = message;
        this.c = exception;
    }

    public static s_2 b(final String message) {
        return new s_2(false, message, null);
    }

    public static s_2 c(final String message, final Exception exception) {
        return new s_2(false, message, exception);
    }

    /**
     * Returns the message.
     */
    public String a() {
        return b;
    }

}
