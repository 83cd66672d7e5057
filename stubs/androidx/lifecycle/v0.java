// Stands for androidx.lifecycle.ViewModel (shortened name).
package androidx.lifecycle;

public abstract class v0 extends ViewModel {
}
