// Stand-in for Kotlin's SynchronizedLazyImpl (the value of `by lazy`) under its shortened name.
package me;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class i<T> implements Lazy<T> {
    private final Lazy<T> delegate;

    public i(ze.a_2<? extends T> initializer) {
        this.delegate = LazyKt.lazy(initializer);
    }

    @Override
    public T getValue() {
        return delegate.getValue();
    }

    @Override
    public boolean isInitialized() {
        return delegate.isInitialized();
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
