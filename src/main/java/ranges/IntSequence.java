// Kotlin's IntProgression (kotlin.ranges) as the app's code names it.
package ranges;

import java.util.Iterator;

public class IntSequence extends ff.a_2 {
    public IntSequence(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
    }

    @Override
    public Iterator<Integer> iterator() {
        return new IntStepIterator(C, X, Y);
    }
}
