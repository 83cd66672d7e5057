// Kotlin's CollectionsKt.listOf as the app's code names it.
package util;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class Lists {
    private Lists() {
    }

    /** A read-only list of the elements. */
    @SafeVarargs
    public static <T> List<T> of(T... elements) {
        return elements.length > 0 ? ArraysKt.asList(elements) : CollectionsKt.emptyList();
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        return of(elements);
    }

    /** Sorts the list in place by the comparator. */
    public static void sortWith(List list, java.util.Comparator comparator) {
        CollectionsKt.sortWith(list, comparator);
    }
}
