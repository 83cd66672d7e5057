// Stand-in for Kotlin's ArraysKt (kotlin.collections) under its shortened name; each member hands on to the stdlib.
package ne;

import java.util.List;
import java.util.Set;

import kotlin.collections.ArraysKt;

public class h_2 {
    private h_2() {
    }

    /** A read-only list of the array's elements. */
    public static List j(Object[] array) {
        return ArraysKt.toList(array);
    }

    /** A mutable set of the array's elements, keeping their order. */
    public static Set k(Object[] array) {
        return ArraysKt.toMutableSet(array);
    }

    /** A read-only set of the array's elements, keeping their order. */
    public static Set l(Object[] array) {
        return ArraysKt.toSet(array);
    }
}
