// Stand-in for Kotlin's IntProgressionIterator (kotlin.ranges) under its shortened name.
package ff;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class b_2 implements Iterator<Integer> {
    private final int last;
    private final int step;
    /** Whether another value follows. */
    public boolean Y;
    private int next;

    public b_2(int first, int last, int step) {
        this.last = last;
        this.step = step;
        this.Y = step > 0 ? first <= last : first >= last;
        this.next = Y ? first : last;
    }

    @Override
    public boolean hasNext() {
        return Y;
    }

    /** The next value; subclasses that mirror the state in fields of their own override this. */
    public int nextInt() {
        int value = next;
        if (value == last) {
            if (!Y) {
                throw new NoSuchElementException();
            }
            Y = false;
        } else {
            next += step;
        }
        return value;
    }

    @Override
    public Integer next() {
        return nextInt();
    }
}
