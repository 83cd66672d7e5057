// Kotlin's EmptyList (the shared empty read-only list) as the app's code names it.
package collections;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.RandomAccess;

public final class EmptyItems extends AbstractList implements RandomAccess, Serializable {
    /**
     * The only instance; the private constructor keeps it so, and readResolve below hands it back
     * after deserialization.
     */
    public static final EmptyItems INSTANCE = new EmptyItems();

    private EmptyItems() {
    }

    @Override
    public Object get(int index) {
        // Size is zero, so every index is out of range; get(0) throws with "...at index 0.".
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

    /**
     * Serialization calls this after reading, so a deserialized copy is swapped for INSTANCE.
     */
    private Object readResolve() {
        return INSTANCE;
    }
}
