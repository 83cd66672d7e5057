// Stand-in for Kotlin's CollectionsKt single-element listOf under its shortened name.
package d7;

import java.util.List;

import kotlin.collections.CollectionsKt;

public class gh_2 {
    private gh_2() {
    }

    /** A read-only list of one element. */
    public static <T> List<T> a(T element) {
        return CollectionsKt.listOf(element);
    }
}
