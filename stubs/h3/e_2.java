// Stand-in for Play services' Api descriptor (shortened name; Play services is not served).
package h3;

public class e_2 {
    public final String name;

    public e_2(String name) {
        this.name = name;
    }
}
