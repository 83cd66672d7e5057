// Kotlin's EmptySet (the shared empty read-only set) as the app's code names it.
package collections;

import java.util.Set;

public final class EmptySetSingleton {
    public static final Set INSTANCE = kotlin.collections.SetsKt.emptySet();

    private EmptySetSingleton() {
    }
}
