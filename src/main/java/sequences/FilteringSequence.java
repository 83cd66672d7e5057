// Kotlin's FilteringSequence (the elements of a sequence for which the predicate says yes, or no) as the app's code names it.
package sequences;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

public class FilteringSequence implements Iterable, kotlin.sequences.Sequence {
    final Iterable source;
    final boolean sendWhen;
    final Function1 predicate;

    /** Yields the elements for which the predicate gives sendWhen. */
    public FilteringSequence(Iterable source, boolean sendWhen, Function1 predicate) {
        this.source = source;
        this.sendWhen = sendWhen;
        this.predicate = predicate;
    }

    @Override
    public Iterator iterator() {
        return new FilteringIterator(this);
    }
}
