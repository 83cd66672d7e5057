// Stand-in for Kotlin's CollectionsKt (kotlin.collections) under its shortened name; each member hands on to the stdlib.
package ne;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public class i {
    private i() {
    }

    /** The last element; throws on an empty list. */
    public static Object A(List list) {
        return CollectionsKt.last(list);
    }

    /** The largest element, or null when there is none. */
    public static Comparable C(Iterable iterable) {
        return CollectionsKt.maxOrNull((Iterable<Comparable>) iterable);
    }

    /** The elements of the first that are not in the second. */
    public static List E(Iterable iterable, Iterable elements) {
        return CollectionsKt.minus(iterable, elements);
    }

    /** A new list of the collection followed by the elements. */
    public static List F(Collection collection, Iterable elements) {
        return CollectionsKt.plus(collection, elements);
    }

    /** A new list of the collection followed by one element. */
    public static List G(Collection collection, Object element) {
        return CollectionsKt.plus(collection, element);
    }

    /** The elements in reverse order. */
    public static List I(Iterable iterable) {
        return CollectionsKt.reversed(iterable);
    }

    /** A new list sorted by the comparator. */
    public static List L(Iterable iterable, Comparator comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    /** A read-only copy as a list. */
    public static List O(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }

    /** A mutable copy as a list. */
    public static List Q(Collection collection) {
        return CollectionsKt.toMutableList(collection);
    }

    /** A mutable copy as a set, keeping the order. */
    public static Set S(Iterable iterable) {
        return CollectionsKt.toMutableSet(iterable);
    }

    /** A read-only copy as a set, keeping the order. */
    public static Set T(Iterable iterable) {
        return CollectionsKt.toSet(iterable);
    }

    /** The first element; throws on an empty collection. */
    public static Object r(Iterable iterable) {
        return CollectionsKt.first(iterable);
    }

    /** The first element; throws on an empty list. */
    public static Object s(List list) {
        return CollectionsKt.first(list);
    }

    /** The first element, or null when the list is empty. */
    public static Object t(List list) {
        return CollectionsKt.firstOrNull(list);
    }

    /** The first element, or null when the list is empty. */
    public static Object u(List list) {
        return CollectionsKt.firstOrNull(list);
    }

    /** The element at the index, or null when the index is out of range. */
    public static Object v(int index, List list) {
        return CollectionsKt.getOrNull(list, index);
    }

    /** The elements found in both, in the first one's order. */
    public static Set w(Iterable iterable, Iterable other) {
        return CollectionsKt.intersect(iterable, other);
    }

    /**
     * The elements joined into one string. A null prefix or postfix means none; the transform,
     * when given, turns each element into its text.
     */
    public static String z(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix,
            Function1 transform, int defaults) {
        return CollectionsKt.joinToString(iterable, separator != null ? separator : ", ",
                prefix != null ? prefix : "", postfix != null ? postfix : "", -1, "...", transform);
    }
}
