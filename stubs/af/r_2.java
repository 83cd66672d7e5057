// Stand-in for Kotlin's Ref.ObjectRef (a mutable box a lambda writes into) under its shortened name; the app's ResultHolder is the same thing.
package af;

public class r_2<T> extends runtime.ResultHolder<T> {
    public T C;

    @Override
    public String toString() {
        return String.valueOf(C);
    }
}
