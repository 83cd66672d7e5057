package app.core;

import java.util.Comparator;

/**
 * A comparator that hands each comparison to another one (the recipe sort orders' wrappers, kinds
 * 5 and 6).
 */
public final class DelegatingComparator implements Comparator {
    public final Comparator delegate;
    public final int kind;

    public DelegatingComparator(Comparator delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return delegate.compare(obj, obj2);
    }
}
