// Stand-in for Kotlin's IntProgression (kotlin.ranges) under its shortened name.
package ff;

import java.util.Iterator;

import kotlin.ranges.IntProgression;

public class a_2 implements Iterable<Integer> {
    /** The first value. */
    public final int C;
    /** The last value reached by stepping from the first, inside the bounds. */
    public final int X;
    /** The step. */
    public final int Y;

    public a_2(int start, int endInclusive, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        this.C = start;
        this.X = IntProgression.Companion.fromClosedRange(start, endInclusive, step).getLast();
        this.Y = step;
    }

    public boolean isEmpty() {
        return Y > 0 ? C > X : C < X;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new b_2(C, X, Y);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof a_2)) {
            return false;
        }
        a_2 range = (a_2) other;
        return (isEmpty() && range.isEmpty()) || (C == range.C && X == range.X && Y == range.Y);
    }

    @Override
    public int hashCode() {
        return isEmpty() ? -1 : (C * 31 + X) * 31 + Y;
    }

    @Override
    public String toString() {
        return Y > 0 ? C + ".." + X + " step " + Y : C + " downTo " + X + " step " + (-Y);
    }
}
