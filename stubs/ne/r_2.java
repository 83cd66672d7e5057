// Stand-in for Kotlin's EmptyList under its shortened name.
package ne;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.RandomAccess;

public final class r_2 extends AbstractList implements RandomAccess, Serializable {
    /** The shared empty read-only list. */
    public static final r_2 C = new r_2();

    private r_2() {
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public String toString() {
        return "[]";
    }

    private Object readResolve() {
        return C;
    }
}
