// Kotlin's Ref.ObjectRef (a mutable box a lambda writes into) as the app's code names it.
package runtime;

public class ResultHolder<T> implements java.io.Serializable {
    public T value;

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
