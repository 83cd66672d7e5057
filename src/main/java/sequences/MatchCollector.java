// Kotlin's SequencesKt.toList (a sequence collected into a list) as the app's code names it.
package sequences;

import java.util.ArrayList;
import java.util.List;

public final class MatchCollector {
    private MatchCollector() {
    }

    /** Every element the sequence yields, in order. */
    public static List toList(Iterable sequence) {
        List result = new ArrayList();
        for (Object element : sequence) {
            result.add(element);
        }
        return result;
    }
}
