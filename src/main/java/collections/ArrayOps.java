// Kotlin's ArraysKt.asList as the app's code names it.
package collections;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class ArrayOps {
    private ArrayOps() {
    }

    /** A read-only list backed by the array. */
    public static List asList(Object[] array) {
        return ArraysKt.asList(array);
    }
}
