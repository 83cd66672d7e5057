// Kotlin's TransformingSequence (a sequence with each element mapped) as the app's code names it.
package sequences;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/**
 * Kind 1 maps each element of the source through the transform; kind 2 yields the matches of a
 * Regex search as the app's match results.
 */
public final class MappedSequence implements Iterable, Sequence {
    private final Object source;
    private final Function1 transform;
    private final int kind;

    public MappedSequence(Object source, Function1 transform, int kind) {
        this.source = source;
        this.transform = transform;
        this.kind = kind;
    }

    @Override
    public Iterator iterator() {
        final Iterator inner = source instanceof Sequence ? ((Sequence) source).iterator() : ((Iterable) source).iterator();
        return new Iterator() {
            @Override
            public boolean hasNext() {
                return inner.hasNext();
            }

            @Override
            public Object next() {
                Object element = inner.next();
                if (kind == 2) {
                    return new regex.RegexMatchResult((kotlin.text.MatchResult) element);
                }
                return transform.invoke(element);
            }
        };
    }
}
