// Stands for androidx.lifecycle.ViewModelProvider.Factory (shortened name): wraps the real factory.
package androidx.lifecycle;

public final class x0_2 {
    public final ViewModelProvider.Factory factory;

    public x0_2(ViewModelProvider.Factory factory) {
        this.factory = factory;
    }
}
