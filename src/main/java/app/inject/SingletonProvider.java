package app.inject;

/*
 * Caches the first value returned by the wrapped provider and returns it on every later call.
 */
public final class SingletonProvider implements Supplier {
    /**
     * A private sentinel rather than null, so a delegate that legitimately returns null is still
     * cached.
     */
    public static final Object UNINITIALIZED = new Object();

    // Holds UNINITIALIZED until the delegate has produced a value, then that value.
    public volatile Object instance;

    // Cleared once the value has been cached.
    public volatile ScopedProvider delegate;

    /*
     * Returns the provider unchanged if it already caches, otherwise wraps it.
     */
    public static Supplier create(ScopedProvider provider) {
        // Wrapping an existing SingletonProvider again would add a second cache layer, so it is
        // handed back unchanged.
        if ((Object) provider instanceof SingletonProvider) {
            return (Supplier) provider;
        }
        SingletonProvider singletonProvider = new SingletonProvider();
        singletonProvider.instance = UNINITIALIZED;
        singletonProvider.delegate = provider;
        return singletonProvider;
    }

    @Override
    public final Object get() {
        // double-checked locking around the first call to the delegate
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = delegate.get();
                    // The delegate can call back into get() on this thread, because the lock is
                    // reentrant, and may already have stored a value.
                    Object provided = instance;
                    // Reentrant calls that agree on the same object are tolerated; differing
                    // results mean two instances of one scope.
                    if ((provided != UNINITIALIZED) && (provided != result)) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning "
                                        + "different results: "
                                        + provided
                                        + " & "
                                        + result
                                        + ". This is likely due to a circular dependency."
                        );
                    }
                    // The instance must be written before the delegate is cleared, because the
                    // volatile read of instance is what lets other threads skip the lock.
                    instance = result;
                    // release the reference to the delegate once its result is cached
                    delegate = null;
                }
            }
        }
        return result;
    }
}
