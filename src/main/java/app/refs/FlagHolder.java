// Kotlin's Ref.BooleanRef (a mutable boolean box a lambda writes into) as the app's code names it.
package app.refs;

public final class FlagHolder implements java.io.Serializable {
    public boolean flag;

    @Override
    public String toString() {
        return String.valueOf(flag);
    }
}
