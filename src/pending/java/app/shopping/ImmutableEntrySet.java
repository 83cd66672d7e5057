/*
 * An immutable set view of an ImmutableMap's entries that keeps the entry array and takes its size
 * from the map once, at construction. copyIntoArray and iterator share one KeyModel over this set,
 * created on first use and kept in cachedAsList.
 */
package app.shopping;

import java.util.Iterator;
import java.util.Map;

public final class ImmutableEntrySet extends ImmutableCollectionBase {
    public final transient Object[] entryArray;
    public final transient int size;
    public final transient ImmutableMap map;

    public ImmutableEntrySet(ImmutableMap map, Object[] entryArray) {
        this.map = map;
        this.entryArray = entryArray;
        this.size = map.size();
    }

    @Override
    public final int copyIntoArray(Object[] dest, int offset) {
        NavigationArgs n = this.cachedAsList;
        if (n == null) {
            n = new KeyModel(this);
            this.cachedAsList = n;
        }
        return n.copyIntoArray(dest, offset);
    }

    @Override
    public final boolean contains(Object object) {
        if (object instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) object;
            Object k = entry.getKey();
            Object v = entry.getValue();
            // Only an entry whose value is non-null and equal to the map's value for its key
            // matches; non-entries never do.
            return v != null && v.equals(this.map.get(k));
        }
        return false;
    }

    @Override
    public final Iterator iterator() {
        NavigationArgs n = this.cachedAsList;
        if (n == null) {
            n = new KeyModel(this);
            this.cachedAsList = n;
        }
        return n.listIterator(0);
    }

    @Override
    public final int size() {
        return this.size;
    }
}
