// Kotlin's Ref.BooleanRef (a mutable boolean box a lambda writes into) as the app's code names it.
package runtime;

public final class BooleanHolder implements java.io.Serializable {
    public boolean value;

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
