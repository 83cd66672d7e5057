// Kotlin's SetsKt and the set operators (setOf, plus, minus, intersect) as the app's code names them.
package collections;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

public final class SetUtils {
    private SetUtils() {
    }

    /** A read-only set of one element. */
    public static Set singleton(Object element) {
        return SetsKt.setOf(element);
    }

    /** A read-only set of the elements, keeping their order. */
    public static Set setOf(Object... elements) {
        return SetsKt.setOf(elements);
    }

    /** A new set of the set's elements followed by the given ones. */
    public static Set union(Set set, Iterable elements) {
        return SetsKt.plus(set, elements);
    }

    /** The elements of the set that are not among the given ones. */
    public static Set minus(Set set, Iterable elements) {
        return SetsKt.minus(set, elements);
    }

    /** The elements found in both, in the first one's order. */
    public static Set intersect(Iterable iterable, Iterable other) {
        return CollectionsKt.intersect(iterable, other);
    }
}
