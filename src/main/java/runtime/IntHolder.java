// Kotlin's Ref.IntRef (a mutable int box a lambda writes into) as the app's code names it.
package runtime;

public final class IntHolder implements java.io.Serializable {
    public int value;

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
