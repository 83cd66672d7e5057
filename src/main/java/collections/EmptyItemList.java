// Kotlin's EmptyList (the shared empty read-only list) as the app's code names it.
package collections;

import java.util.List;

public final class EmptyItemList {
    public static final List INSTANCE = kotlin.collections.CollectionsKt.emptyList();

    private EmptyItemList() {
    }
}
