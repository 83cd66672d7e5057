// Stand-in for the exception kotlinx raises for a call the current state never allows, under its shortened name.
package lf;

public class u_2 extends IllegalStateException {
    public u_2() {
        super("Unexpected call");
    }
}
