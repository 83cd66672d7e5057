// Stand-in for Kotlin's Intrinsics (kotlin.jvm.internal.Intrinsics) under its shortened name.
package af;

import kotlin.jvm.internal.Intrinsics;

public class k_2 {
    private k_2() {
    }

    /** Null-safe equality, as Kotlin's {@code ==}. */
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Raised when a lateinit property is read before it was set. */
    public static void f(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
