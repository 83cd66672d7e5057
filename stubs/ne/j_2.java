// Stand-in for Kotlin's CollectionsKt list builders (listOf, throwIndexOverflow) under its shortened name.
package ne;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public class j_2 {
    private j_2() {
    }

    /** A read-only list of the elements. */
    @SafeVarargs
    public static <T> List<T> c(T... elements) {
        return elements.length > 0 ? ArraysKt.asList(elements) : CollectionsKt.emptyList();
    }

    /** Raised when an index counted by a loop overflows an int. */
    public static void g() {
        CollectionsKt.throwIndexOverflow();
    }
}
