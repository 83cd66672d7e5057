/*
 * Read-only list view of an ImmutableEntrySet that takes its size from the set's count and builds
 * each element from the set's flat entries array.
 */
package app.util2;

import app.shopping.Preconditions2;

import java.util.AbstractMap;

public final class EntryListView extends ImmutableList {

    public final ImmutableEntrySet owner;

    public EntryListView(ImmutableEntrySet owner) {
        this.owner = owner;
    }

    @Override
    public final int size() {
        return this.owner.count;
    }

    @Override
    public final Object get(int i) {
        ImmutableEntrySet entrySet = this.owner;
        Preconditions2.checkElementIndex(i, entrySet.count);
        // Keys and values are stored interleaved
        int offset = i * 2;
        Object key = entrySet.entries[offset];
        key.getClass();
        Object value = entrySet.entries[offset + 1];
        value.getClass();
        return new AbstractMap.SimpleImmutableEntry(key, value);
    }
}
