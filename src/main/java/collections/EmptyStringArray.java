// Kotlin's EmptySet (the shared empty read-only set) as the app's code names it.
package collections;

import java.util.Set;

public final class EmptyStringArray {
    public static final Set INSTANCE = kotlin.collections.SetsKt.emptySet();
    public static final Set EMPTY = INSTANCE;

    private EmptyStringArray() {
    }
}
