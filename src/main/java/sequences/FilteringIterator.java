// The iterator of Kotlin's FilteringSequence as the app's code names it.
package sequences;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FilteringIterator implements Iterator {
    private final FilteringSequence sequence;
    private final Iterator source;
    /**
     * ready is true while nextItem holds a matching element not yet handed out; advance stops
     * pulling from the source as long as it stays set.
     */
    private boolean ready;
    private Object nextItem;

    public FilteringIterator(FilteringSequence sequence) {
        this.sequence = sequence;
        this.source = sequence.source.iterator();
    }

    private void advance() {
        while (!ready && source.hasNext()) {
            Object item = source.next();
            // Boxing sendWhen and comparing with equals means a null or non-Boolean predicate
            // result never counts as a match, whichever way sendWhen is set.
            if (Boolean.valueOf(sequence.sendWhen).equals(sequence.predicate.invoke(item))) {
                nextItem = item;
                ready = true;
            }
        }
    }

    @Override
    public boolean hasNext() {
        // hasNext may be called repeatedly, since advance does nothing once an element is ready.
        advance();
        return ready;
    }

    @Override
    public Object next() {
        advance();
        if (!ready) {
            throw new NoSuchElementException();
        }
        ready = false;
        Object item = nextItem;
        // Clearing nextItem lets the returned element go.
        nextItem = null;
        return item;
    }
}
