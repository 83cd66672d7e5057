/*
 * An immutable list holding exactly one element, read from a backing array at a given offset.
 */
package app.util2;

import app.shopping.Preconditions2;

public final class SingletonImmutableList extends ImmutableList {
    public final transient Object[] elements;
    public final transient int offset;
    public final transient int size;

    public SingletonImmutableList (Object[] elements, int offset){
        this.elements = elements;
        this.offset = offset;
        this.size = 1;
    }

    @Override
    public Object get(int index) {
        Preconditions2.checkElementIndex(index, this.size);
        int offset = this.offset;
        // Only index 0 passes the check, so position equals the offset; offset 4 reads
        // elements[4].
        int position = index + index + offset;
        Object elementsVar = this.elements[position];
        // A null stored element throws NullPointerException rather than being returned.
        elementsVar.getClass();
        return elementsVar;

    }

    @Override
    public int size() {
        return this.size;
    }
}
