package app.shopping;

/**
 * A view over the delegate's elements with no copy; every index is shifted by offset.
 */
public final class ImmutableSubList extends NavigationArgs {
    public final transient int length;
    public final NavigationArgs delegate;
    public final transient int offset;

    public ImmutableSubList(NavigationArgs delegate, int offset, int length) {
        this.delegate = delegate;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final int arrayEnd() {
        // Both bounds are positions in the delegate's backing array, not in this view.
        return delegate.arrayStart() + this.offset + this.length;
    }

    @Override
    public final int arrayStart() {
        return delegate.arrayStart() + this.offset;
    }

    @Override
    public final Object[] backingArray() {
        return delegate.backingArray();
    }

    @Override
    public final NavigationArgs subList(int i, int i2) {
        // Bounds are checked against this view's length before being translated to the parent.
        IndexChecks.checkPositionIndexes(i, i2, this.length);
        NavigationArgs parent = this.delegate;
        int i3 = this.offset;
        // Returns a view of the parent, so views never nest. For example, offset 2 and subList(1,
        // 3) give parent.subList(3, 5).
        return parent.subList(i + i3, i2 + i3);
    }

    @Override
    public final Object get(int i) {
        IndexChecks.checkElementIndex(i, this.length);
        return this.delegate.get(i + this.offset);
    }

    @Override
    public final int size() {
        return this.length;
    }
}
