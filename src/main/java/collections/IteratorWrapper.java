// Kotlin's reversed-list iterator (ReversedListReadOnly's, over a ListIterator run backwards) as the app's code names it.
package collections;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class IteratorWrapper implements Iterator, Iterable {
    /** The list's iterator, walked from the end. */
    public final ListIterator delegate;

    public IteratorWrapper(List list) {
        this.delegate = list.listIterator(list.size());
    }

    @Override
    public boolean hasNext() {
        return delegate.hasPrevious();
    }

    @Override
    public Object next() {
        return delegate.previous();
    }

    @Override
    public void remove() {
        delegate.remove();
    }

    @Override
    public Iterator iterator() {
        return this;
    }
}
