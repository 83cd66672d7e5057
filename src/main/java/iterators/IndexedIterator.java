// Kotlin's IndexingIterator (what withIndex iterates with) as the app's code names it.
package iterators;

import java.util.Iterator;

import collections.IndexedValue;

public final class IndexedIterator implements Iterator {
    /** The iterator of the elements. */
    public final Iterator source;
    private int index;

    public IndexedIterator(Iterator source) {
        this.source = source;
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public IndexedValue next() {
        return new IndexedValue(index++, source.next());
    }
}
