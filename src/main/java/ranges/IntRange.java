// Kotlin's IntRange (kotlin.ranges) as the app's code names it: first and last are inclusive.
package ranges;

import java.util.Iterator;

public class IntRange extends ff.c_2 {
    /** The empty range; every other name here is the same empty range. */
    public static final IntRange EMPTY = new IntRange(1, 0, 1);
    public static final IntRange NO_MATCH = EMPTY;
    public static final IntRange TRUE = EMPTY;

    public final int first;
    public final int last;
    public final int step;

    public IntRange(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
        this.first = C;
        this.last = X;
        this.step = Y;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new IntRangeIterator(first, last, step);
    }
}
