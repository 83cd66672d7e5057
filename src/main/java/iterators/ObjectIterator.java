// Kotlin's ArrayIterator (kotlin.jvm.internal.ArrayIterator) as the app's code names it.
package iterators;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the array from the front, one element per next call, without copying it.
 */
public class ObjectIterator implements Iterator {
    private final Object[] array;
    /**
     * Position of the next element to return; it reaches array.length after the last one, which is
     * what hasNext checks.
     */
    private int index;

    public ObjectIterator(Object[] array) {
        this.array = array;
    }

    @Override
    public boolean hasNext() {
        return index < array.length;
    }

    @Override
    public Object next() {
        if (index >= array.length) {
            // The message is the index asked for, such as "3" on a three-element array.
            throw new NoSuchElementException(Integer.toString(index));
        }
        return array[index++];
    }
}
