// Kotlin's ArraysKt (kotlin.collections) as the app's code names it; each member hands on to the stdlib.
package collections;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** A read-only list backed by the array. */
    public static List asList(Object[] array) {
        return ArraysKt.asList(array);
    }

    /** A read-only list of the array's elements. */
    public static List toList(Object[] array) {
        return ArraysKt.toList(array);
    }

    /** A read-only set of the array's elements, keeping their order. */
    public static Set toSet(Object[] array) {
        return ArraysKt.toSet(array);
    }

    public static Set asSet(Object[] array) {
        return ArraysKt.toSet(array);
    }

    public static Set setOf(Object[] array) {
        return ArraysKt.toSet(array);
    }

    /** A mutable set of the array's elements, keeping their order. */
    public static Set toMutableSet(Object[] array) {
        return ArraysKt.toMutableSet(array);
    }

    /** Adds the array's elements to the collection, which is returned. */
    public static Collection toCollection(Object[] array, Collection destination) {
        return ArraysKt.toCollection(array, destination);
    }

    /** Adds the array's elements to the collection. */
    public static boolean addAll(Object[] array, Collection destination) {
        return CollectionsKt.addAll(destination, array);
    }

    /** The index of the first element equal to the value, or -1. */
    public static int indexOf(Object[] array, Object value) {
        return ArraysKt.indexOf(array, value);
    }
}
