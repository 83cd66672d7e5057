// Stand-in for a Play services remote call (shortened name; Play services is not served): what it would send.
package e5;

public class c_2 {
    public final Object[] args;

    public c_2(Object... args) {
        this.args = args;
    }
}
