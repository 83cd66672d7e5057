// Kotlin's EmptyList (the shared empty read-only list) as the app's code names it.
package collections;

import java.util.List;

public final class EmptyValues {
    public static final List LIST = kotlin.collections.CollectionsKt.emptyList();

    private EmptyValues() {
    }
}
