// Stand-in for Kotlin's EnumEntries (the list behind an enum's `entries`) under its shortened name.
package ne;

import java.util.AbstractList;
import java.util.Iterator;

public final class d_2<E extends Enum<E>> extends AbstractList<E> {
    private final E[] entries;

    public d_2(E[] entries) {
        this.entries = entries;
    }

    @Override
    public E get(int index) {
        return entries[index];
    }

    @Override
    public int size() {
        return entries.length;
    }

    @Override
    public Iterator<E> iterator() {
        return new af.b_2<>(entries);
    }
}
