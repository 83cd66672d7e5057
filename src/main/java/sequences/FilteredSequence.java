// Kotlin's FilteringSequence as the app's code names it.
package sequences;

import kotlin.jvm.functions.Function1;

public final class FilteredSequence extends FilteringSequence {
    public FilteredSequence(Iterable source, boolean sendWhen, Function1 predicate) {
        super(source, sendWhen, predicate);
    }
}
