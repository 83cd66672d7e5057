// Kotlin's asSequence over an Iterable (CollectionsKt.asSequence) as the app's code names it.
package sequences;

import java.util.Iterator;

/** The second argument is the decompiled class's case number; the sequence yields the iterable's elements. */
public final class IterableSequence implements Iterable, kotlin.sequences.Sequence {
    private final Iterable source;

    public IterableSequence(Iterable source, int kind) {
        this.source = source;
    }

    @Override
    public Iterator iterator() {
        return source.iterator();
    }
}
