// Stand-in for Kotlin's Ref.ObjectRef (a mutable box a lambda writes into) under its shortened name.
package af;

public class r_2<T> {
    public T C;

    @Override
    public String toString() {
        return String.valueOf(C);
    }
}
