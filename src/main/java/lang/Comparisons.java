// Kotlin's Intrinsics.areEqual (null-safe equality) as the app's code names it.
package lang;

import kotlin.jvm.internal.Intrinsics;

public final class Comparisons {
    private Comparisons() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
