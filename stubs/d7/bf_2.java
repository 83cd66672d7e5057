// Stand-in for Google Maps' CameraUpdateFactory holder (shortened name; Maps is not served): a is the factory delegate, set once Maps is initialized (with the first plain map, mapsupport.PlainMap).
package d7;

public final class bf_2 {
    public static b7.a_2 a;

    private bf_2() {
    }
}
