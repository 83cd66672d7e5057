/*
 * Entry set for an ImmutableMap that keeps keys and values interleaved in one array. Iteration and
 * copying go through an EntryListView that is built on first use and cached in cachedList, while
 * membership checks ask the map.
 */
package app.util2;

import app.shopping.ImmutableMap;

import java.util.Iterator;
import java.util.Map;

public final class ImmutableEntrySet extends ImmutableCollectionBase {

    public final transient ImmutableMap map;
    public final transient Object[] entries;
    public final transient int count;

    @Override
    public final Iterator iterator() {
        ImmutableList immutableList = this.cachedList;
        if (immutableList == null) {
            immutableList = new EntryListView(this);
            this.cachedList = immutableList;
        }
        return immutableList.listIterator(0);
    }

    public ImmutableEntrySet(ImmutableMap map, Object[] entries) {
        this.map = map;
        this.entries = entries;
        // count is fixed at 1 whatever the array length, so size, iteration and copying expose
        // only the pair in slots 0 and 1.
        this.count = 1;
    }

    @Override
    public final int size() {
        return this.count;
    }

    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) obj;
            Object key = entry.getKey();
            Object value = entry.getValue();
            // A null value never matches and skips the map lookup; otherwise the map's value for
            // the key must equal it.
            if (value == null || !value.equals(this.map.get(key))) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int copyInto(Object[] array) {
        ImmutableList immutableList = this.cachedList;
        if (immutableList == null) {
            immutableList = new EntryListView(this);
            this.cachedList = immutableList;
        }
        return immutableList.copyInto(array);
    }
}
