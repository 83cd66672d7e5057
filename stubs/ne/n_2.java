// Stand-in for Kotlin's CollectionsKt in-place sort (sortWith) under its shortened name.
package ne;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public class n_2 {
    private n_2() {
    }

    /** Sorts the list in place by the comparator. */
    public static void i(List list, Comparator comparator) {
        CollectionsKt.sortWith(list, comparator);
    }
}
