// Stand-in for a library component by kind under its shortened name (the library is not served); ValueFactory kind 10, which no job reaches.
package ae;

public class i {
    public final int kind;

    public i(int kind) {
        this.kind = kind;
    }
}
