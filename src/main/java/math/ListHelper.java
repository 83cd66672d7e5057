// Kotlin's CollectionsKt.listOf (a read-only list of one element) as the app's code names it.
package math;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListHelper {
    private ListHelper() {
    }

    public static List listOf(Object element) {
        return CollectionsKt.listOf(element);
    }

    public static List toList(Object element) {
        return CollectionsKt.listOf(element);
    }
}
