// Kotlin's CollectionsKt.listOf (a read-only list of one element) as the app's code names it.
package listutil;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SingletonLists {
    private SingletonLists() {
    }

    public static List of(Object element) {
        return CollectionsKt.listOf(element);
    }
}
