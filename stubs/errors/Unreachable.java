// Stands for Kotlin's exhaustive-when failure (the decompiled helper): fail() throws NoWhenBranchMatchedException.
package errors;

import kotlin.NoWhenBranchMatchedException;

public final class Unreachable {
    private Unreachable() {
    }

    public static void fail() {
        throw new NoWhenBranchMatchedException();
    }
}
