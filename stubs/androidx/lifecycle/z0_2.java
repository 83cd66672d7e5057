// Stands for androidx.lifecycle.ViewModelStore (shortened name): wraps the real store.
package androidx.lifecycle;

public final class z0_2 {
    public final ViewModelStore store;

    public z0_2(ViewModelStore store) {
        this.store = store;
    }
}
