// Stand-in for Kotlin's ArrayIterator (kotlin.jvm.internal.ArrayIterator) under its shortened name.
package af;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class b_2<T> implements Iterator<T> {
    private final T[] array;
    private int index;

    public b_2(T[] array) {
        this.array = array;
    }

    @Override
    public boolean hasNext() {
        return index < array.length;
    }

    @Override
    public T next() {
        if (index >= array.length) {
            throw new NoSuchElementException(Integer.toString(index));
        }
        return array[index++];
    }
}
