// Kotlin's Intrinsics.throwUninitializedPropertyAccessException (the lateinit check) as the app's code names it.
package app.support;

import kotlin.jvm.internal.Intrinsics;

public final class LateInitChecks {
    private LateInitChecks() {
    }

    /** Raised when a lateinit property is read before it was set. */
    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
