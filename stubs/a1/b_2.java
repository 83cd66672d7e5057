// Stands for androidx.collection.ArraySet's iterator (shortened name): iterates a copy of the set's elements.
package a1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class b_2 implements Iterator<Object> {
    private final Iterator<Object> elements;

    public b_2(Collection<?> set) {
        this.elements = new ArrayList<Object>(set).iterator();
    }

    @Override
    public boolean hasNext() {
        return elements.hasNext();
    }

    @Override
    public Object next() {
        return elements.next();
    }
}
