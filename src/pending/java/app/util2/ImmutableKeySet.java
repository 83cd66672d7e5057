/*
 * A read-only key set that answers membership from a map and does iteration and copying through a
 * one-element list.
 */
package app.util2;

import app.shopping.ImmutableMap;

import java.util.Iterator;

public final class ImmutableKeySet extends ImmutableCollectionBase {
    public final transient ImmutableMap map;
    public final transient SingletonImmutableList list;

    public ImmutableKeySet(ImmutableMap map, SingletonImmutableList list){
        this.map = map;
        this.list = list;
    }

    @Override
    public int copyInto(Object[] array) {
        return this.list.copyInto(array);
    }

    @Override
    public boolean contains(Object key) {
        // A key counts as present only when map.get returns non-null for it.
        return this.map.get(key) != null;
    }

    @Override
    public Iterator iterator() {
        return this.list.listIterator(0);
    }

    @Override
    public int size() {
        // The size is fixed at 1 to match the one-element list; the getClass call throws when map
        // is null.
        this.map.getClass();
        return 1;
    }
}
