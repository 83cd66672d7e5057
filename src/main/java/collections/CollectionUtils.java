// Kotlin's CollectionsKt and SetsKt builders (listOf, setOf, arrayListOf) as the app's code names them.
package collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** A read-only list of the elements. */
    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        return elements.length > 0 ? ArraysKt.asList(elements) : CollectionsKt.emptyList();
    }

    @SafeVarargs
    public static <T> List<T> asList(T... elements) {
        return listOf(elements);
    }

    /** A read-only set of the elements, keeping their order. */
    @SafeVarargs
    public static <T> Set<T> setOf(T... elements) {
        return ArraysKt.toSet(elements);
    }

    @SafeVarargs
    public static <T> Set<T> asSet(T... elements) {
        return ArraysKt.toSet(elements);
    }

    /** A new mutable list of the elements. */
    @SafeVarargs
    public static <T> ArrayList<T> arrayListOf(T... elements) {
        return CollectionsKt.arrayListOf(elements);
    }

    @SafeVarargs
    public static <T> ArrayList<T> toArrayList(T... elements) {
        return CollectionsKt.arrayListOf(elements);
    }

    /** The size of a collection, or the default for any other iterable. */
    public static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultSize;
    }

    /** Raised when an index counted by a loop overflows an int. */
    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }

    /** A new mutable list of the elements. */
    @SafeVarargs
    public static <T> List<T> mutableListOf(T... elements) {
        return CollectionsKt.mutableListOf(elements);
    }
}
