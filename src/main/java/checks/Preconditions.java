// Kotlin's Intrinsics (and the argument checks that sit beside it) as the app's code names them.
package checks;

import android.os.Looper;
import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;

public final class Preconditions {
    private Preconditions() {
    }

    /** Null-safe equality, as Kotlin's {@code ==}. */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Null-safe equality, as Kotlin's {@code ==}. */
    public static boolean equal(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Null-safe equality, as Kotlin's {@code ==}. */
    public static boolean isEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Whether the two loopers are the same one. */
    public static boolean isSameLooper(Looper first, Looper second) {
        return first == second;
    }

    /** Raised when a lateinit property is read before it was set. */
    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** Raised when a lateinit property is read before it was set. */
    public static void throwUninitializedProperty(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** Raised when a lateinit property is read before it was set. */
    public static void throwUninitializedPropertyAccess(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** Raised when a lateinit property is read before it was set. */
    public static void throwUninitializedPropertyAccessException(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** Raised when a lateinit property is read before it was set. */
    public static void fail(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** Raised when a lateinit property is read before it was set. */
    public static void checkInitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** Raised when a required argument is missing; the message says which. */
    public static void missingArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** The value, or a NullPointerException when it is null. */
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    /** The value, or a NullPointerException when it is null. */
    public static <T> T requireNonNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    /** The text, or an IllegalArgumentException when it is null or empty. */
    public static String checkNotEmpty(String text) {
        if (TextUtils.isEmpty(text)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return text;
    }

    /** An IllegalStateException when the condition does not hold. */
    public static void checkState(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    /** An IllegalStateException with the message when the condition does not hold. */
    public static void checkState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    /** An IndexOutOfBoundsException when the end index lies past the size. */
    public static void checkEndIndex(int endIndex, int size) {
        if (endIndex < 0 || endIndex > size) {
            throw new IndexOutOfBoundsException("endIndex: " + endIndex + ", size: " + size);
        }
    }

    /** The value's text after the prefix. */
    public static String prefixed(Object value, String prefix) {
        return prefix + value;
    }
}
