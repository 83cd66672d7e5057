/*
 * Immutable list backed directly by an array whose first length slots hold the elements. Slots
 * past length are ignored, and internalArray hands out the backing array itself.
 */
package app.util2;

import app.shopping.Preconditions2;

public final class ImmutableArrayList extends ImmutableList {

    public static final ImmutableArrayList EMPTY = new ImmutableArrayList(new Object[0], 0);

    public final transient Object[] elements;

    public final transient int length;

    public ImmutableArrayList(Object[] array, int length) {
        this.elements = array;
        this.length = length;
    }

    @Override
    public final int offset() {
        return 0;
    }

    @Override
    public final int copyInto(Object[] other) {
        // other must hold at least length slots from index 0, or System.arraycopy throws.
        System.arraycopy(this.elements, 0, other, 0, this.length);
        return this.length;
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final int internalArrayEnd() {
        return this.length;
    }

    @Override
    public final Object get(int i) {
        Preconditions2.checkElementIndex(i, this.length);
        Object element = this.elements[i];
        // A null element throws NullPointerException here.
        element.getClass();
        return element;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }
}
