// Stand-in for Kotlin's MapsKt (kotlin.collections) under its shortened name; pairs come as the shortened me.e_2.
package ne;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;

public class w_2 {
    private w_2() {
    }

    /** The value for the key; throws when the map has no such key. */
    public static Object b(Map map, Object key) {
        return MapsKt.getValue(map, key);
    }

    /** The initial capacity of a hash map meant to hold the given number of entries. */
    public static int c(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    /** A read-only map of the pairs, in their order; a later pair wins over an earlier one. */
    public static Map d(me.e_2... pairs) {
        return pairs.length > 0 ? e(pairs) : MapsKt.emptyMap();
    }

    /** A mutable map of the pairs, in their order. */
    public static Map e(me.e_2... pairs) {
        LinkedHashMap map = new LinkedHashMap(c(pairs.length));
        for (me.e_2 pair : pairs) {
            map.put(pair.C, pair.X);
        }
        return map;
    }

    /** A map of the pairs an iterable yields, in their order. */
    public static Map f(Iterable pairs) {
        LinkedHashMap map = new LinkedHashMap();
        for (Object element : pairs) {
            me.e_2 pair = (me.e_2) element;
            map.put(pair.C, pair.X);
        }
        return map;
    }
}
