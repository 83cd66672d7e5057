// Kotlin's CollectionsKt.sortWith (an in-place sort) as the app's code names it.
package collections;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MutableLists {
    private MutableLists() {
    }

    /** Sorts the list in place by the comparator. */
    public static void sortWith(List list, Comparator comparator) {
        CollectionsKt.sortWith(list, comparator);
    }
}
