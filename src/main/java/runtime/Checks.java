// Kotlin's Intrinsics and the require/check functions as the app's code names them.
package runtime;

import android.os.Looper;

import kotlin.jvm.internal.Intrinsics;

public final class Checks {
    private Checks() {
    }

    /** Null-safe equality, as Kotlin's {@code ==}. */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Null-safe equality, as Kotlin's {@code ==}. */
    public static boolean equal(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Raised when a lateinit property is read before it was set. */
    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** Raised when a value that must be there is missing; the message says which. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** Raised when an argument is not allowed; the message says why. */
    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** An IllegalArgumentException with the message when the condition does not hold. */
    public static void argument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /** The value, or a NullPointerException when it is null. */
    public static <T> T notNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    /** An IllegalStateException unless called on the main thread. */
    public static void checkThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called on the main thread");
        }
    }
}
