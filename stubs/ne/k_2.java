// Stand-in for Kotlin's CollectionsKt size helper (collectionSizeOrDefault) under its shortened name.
package ne;

import java.util.Collection;

public class k_2 {
    private k_2() {
    }

    /** The size of a collection, or the default for any other iterable. */
    public static int h(Iterable iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultSize;
    }
}
