// Stands for the shortened class that holds Kotlin's outlined throws (a `when` with no matching branch, a failed require).
package a6;

import kotlin.NoWhenBranchMatchedException;

public final class d_2 {
    private d_2() {
    }

    /** A `when` matched none of its branches. */
    public static void b() {
        throw new NoWhenBranchMatchedException();
    }

    /** A require() failed: the message, then the offending value. */
    public static void h(String value, String message) {
        throw new IllegalArgumentException(message + value);
    }

    /** A check() failed, with no message (SortOrderComparator kind 9, a coroutine context fold the app doesn't build). */
    public static void o() {
        throw new IllegalStateException("Check failed.");
    }
}
