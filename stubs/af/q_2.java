// Stand-in for Kotlin's Ref.IntRef (a mutable int box a lambda writes into) under its shortened name.
package af;

public class q_2 implements java.io.Serializable {
    public int C;

    @Override
    public String toString() {
        return String.valueOf(C);
    }
}
