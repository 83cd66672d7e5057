// Stand-in for kotlinx.serialization's SerialKind.ENUM under its shortened name.
package xf;

public final class d_2 {
    /** The kind of an enum class. */
    public static final d_2 c = new d_2("ENUM");

    private final String name;

    private d_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
