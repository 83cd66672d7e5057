// Stand-in for Play services' Api descriptor (shortened name; Play services is not served).
package h3;

public class e_2 {
    public final String name;

    public e_2(String name) {
        this.name = name;
    }

    /** Under this short name also Google Maps' GoogleMap: X is its map delegate. */
    public Object X;

    public e_2(b7.a_2 delegate) {
        this.name = "GoogleMap";
        this.X = delegate;
    }
}
