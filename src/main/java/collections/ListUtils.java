// Kotlin's CollectionsKt (kotlin.collections) as the app's code names it; each member hands on to the stdlib.
package collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Several members are the same function under the different names the decompiled callers use. */
public final class ListUtils {
    private ListUtils() {
    }

    /** The first element; throws on an empty collection. */
    public static Object first(Iterable iterable) {
        return CollectionsKt.first(iterable);
    }

    public static Object firstElement(Iterable iterable) {
        return CollectionsKt.first(iterable);
    }

    /** The first element, or null when there is none. */
    public static Object firstOrNull(Iterable iterable) {
        return CollectionsKt.firstOrNull(iterable);
    }

    public static Object firstItemOrNull(Iterable iterable) {
        return CollectionsKt.firstOrNull(iterable);
    }

    /** The last element; throws on an empty collection. */
    public static Object last(Iterable iterable) {
        return CollectionsKt.last(iterable);
    }

    /** The last element, or null when there is none. */
    public static Object lastOrNull(Iterable iterable) {
        return CollectionsKt.lastOrNull(iterable);
    }

    /** The only element; throws unless there is exactly one. */
    public static Object single(Iterable iterable) {
        return CollectionsKt.single(iterable);
    }

    /** The element at the index, or null when the index is out of range. */
    public static Object getOrNull(int index, List list) {
        return CollectionsKt.getOrNull(list, index);
    }

    /** The element at the index of the iteration order; throws when out of range. */
    public static Object elementAt(int index, Iterable iterable) {
        return CollectionsKt.elementAt(iterable, index);
    }

    /** The largest element, or null when there is none. */
    public static Comparable maxOrNull(Iterable iterable) {
        return CollectionsKt.maxOrNull((Iterable<Comparable>) iterable);
    }

    /** Whether the collection holds the element. */
    public static boolean contains(Iterable iterable, Object element) {
        return CollectionsKt.contains(iterable, element);
    }

    /** A read-only copy as a list. */
    public static List toList(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }

    public static List copyOf(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }

    public static List copyList(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }

    public static List copyToList(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }

    /** A mutable copy as a list. */
    public static List toMutableList(Collection collection) {
        return CollectionsKt.toMutableList(collection);
    }

    /** A mutable copy of a list. */
    public static List copy(List list) {
        return CollectionsKt.toMutableList((Collection) list);
    }

    /** A mutable copy of a set, keeping the order. */
    public static Set copy(Set set) {
        return CollectionsKt.toMutableSet(set);
    }

    /** A read-only copy as a set, keeping the order. */
    public static Set toSet(Iterable iterable) {
        return CollectionsKt.toSet(iterable);
    }

    /** A mutable copy as a set, keeping the order. */
    public static Set toMutableSet(Iterable iterable) {
        return CollectionsKt.toMutableSet(iterable);
    }

    /** The elements as an array of longs. */
    public static long[] toLongArray(Collection collection) {
        return CollectionsKt.toLongArray((Collection<Long>) collection);
    }

    /** The elements without repeats, in their first order. */
    public static List distinct(Iterable iterable) {
        return CollectionsKt.distinct(iterable);
    }

    /** All elements but the first. */
    public static List drop(Iterable iterable) {
        return CollectionsKt.drop(iterable, 1);
    }

    /** The elements at the indices of the range. */
    public static List slice(List list, ff.a_2 indices) {
        List result = new ArrayList();
        Iterator iterator = indices.iterator();
        while (iterator.hasNext()) {
            result.add(list.get((Integer) iterator.next()));
        }
        return result;
    }

    /** The elements of the first that are not in the second. */
    public static List minus(Iterable iterable, Iterable elements) {
        return CollectionsKt.minus(iterable, elements);
    }

    public static List difference(Iterable iterable, Iterable elements) {
        return CollectionsKt.minus(iterable, elements);
    }

    /** A new list of the collection followed by the elements. */
    public static List plus(Collection collection, Iterable elements) {
        return CollectionsKt.plus(collection, elements);
    }

    /** The elements of the first that the second lacks, as a set in the first one's order. */
    public static Set subtract(Iterable iterable, Iterable other) {
        return CollectionsKt.subtract(iterable, other);
    }

    /** The elements found in both, in the first one's order. */
    public static Set intersect(Iterable iterable, Iterable other) {
        return CollectionsKt.intersect(iterable, other);
    }

    /** A new list in natural order. */
    public static List sorted(Iterable iterable) {
        return CollectionsKt.sorted((Iterable<Comparable>) iterable);
    }

    /** A new list sorted by the comparator. */
    public static List sorted(Iterable iterable, Comparator comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    public static List sortedWith(Iterable iterable, Comparator comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    public static List sortedBy(Iterable iterable, Comparator comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    public static List sortedCopy(Iterable iterable, Comparator comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    /** Each element with its index. */
    public static Iterable withIndex(final Iterable iterable) {
        return new Iterable() {
            @Override
            public Iterator iterator() {
                return new iterators.IndexedIterator(iterable.iterator());
            }
        };
    }

    /** Pairs of the elements at the same position; as long as the shorter one. */
    public static ArrayList zip(Iterable first, Iterable second) {
        ArrayList result = new ArrayList();
        Iterator firstIterator = first.iterator();
        Iterator secondIterator = second.iterator();
        while (firstIterator.hasNext() && secondIterator.hasNext()) {
            result.add(new lazy.Pair(firstIterator.next(), secondIterator.next()));
        }
        return result;
    }

    /**
     * The elements joined into one string. A null separator, prefix or postfix means the default
     * (", ", none, none); the transform, when given, turns each element into its text. The last
     * argument is the compiler's mask of defaulted parameters.
     */
    public static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1 transform, int defaults) {
        return CollectionsKt.joinToString(iterable, separator != null ? separator : ", ",
                prefix != null ? prefix : "", postfix != null ? postfix : "", -1, "...", transform);
    }

    public static String join(Iterable iterable, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1 transform, int defaults) {
        return joinToString(iterable, separator, prefix, postfix, transform, defaults);
    }

    /** The size of a collection, or the default for any other iterable. */
    public static int capacityFor(Iterable iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultSize;
    }

    /** The elements in reverse order. */
    public static List reversed(Iterable iterable) {
        return CollectionsKt.reversed(iterable);
    }

    /** The first n elements. */
    public static List take(int n, Iterable iterable) {
        return CollectionsKt.take(iterable, n);
    }

    /** A new list of the collection followed by the elements. */
    public static List concat(Collection collection, Iterable elements) {
        return CollectionsKt.plus(collection, elements);
    }

    /** A read-only copy as a list. */
    public static List asList(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }
}
