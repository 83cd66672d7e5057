// Kotlin's CollectionsKt.removeAll (removing the given elements) as the app's code names it.
package collections;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

public final class MutableCollections {
    private MutableCollections() {
    }

    /** Removes every element that is among the given ones; tells whether any went. */
    public static boolean removeAll(Collection collection, Iterable elements) {
        return CollectionsKt.removeAll(collection, elements);
    }
}
