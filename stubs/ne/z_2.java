// Stand-in for Kotlin's SetsKt (kotlin.collections) under its shortened name; each member hands on to the stdlib.
package ne;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.SetsKt;

public class z_2 {
    private z_2() {
    }

    /** The elements of the set that are not among the given ones. */
    public static Set a(Set set, Iterable elements) {
        return SetsKt.minus(set, elements);
    }

    /** A new set of the set's elements followed by the given ones. */
    public static LinkedHashSet b(Set set, Iterable elements) {
        LinkedHashSet result = new LinkedHashSet(set);
        for (Object element : elements) {
            result.add(element);
        }
        return result;
    }

    /** A read-only set of one element. */
    public static Set c(Object element) {
        return SetsKt.setOf(element);
    }
}
