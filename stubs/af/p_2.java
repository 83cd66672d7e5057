// Stand-in for Kotlin's Ref.BooleanRef (a mutable boolean box a lambda writes into) under its shortened name.
package af;

public class p_2 implements java.io.Serializable {
    public boolean C;

    @Override
    public String toString() {
        return String.valueOf(C);
    }
}
