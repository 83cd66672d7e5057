// Kotlin's MapsKt (kotlin.collections) as the app's code names it.
package collections;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;

public final class MapUtils {
    private MapUtils() {
    }

    /** The initial capacity of a hash map meant to hold the given number of entries. */
    public static int mapCapacity(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    public static int capacityFor(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    /** The value for the key; throws when the map has no such key. */
    public static Object getValue(Map map, Object key) {
        return MapsKt.getValue(map, key);
    }

    /** A map of the pairs, in their order; a later pair wins over an earlier one. */
    public static Map mapOf(lazy.Pair... pairs) {
        if (pairs.length == 0) {
            return MapsKt.emptyMap();
        }
        LinkedHashMap map = new LinkedHashMap(MapsKt.mapCapacity(pairs.length));
        for (lazy.Pair pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }

    /** A mutable map of the pairs, in their order. */
    public static Map mutableMapOf(lazy.Pair... pairs) {
        LinkedHashMap map = new LinkedHashMap(MapsKt.mapCapacity(pairs.length));
        for (lazy.Pair pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
