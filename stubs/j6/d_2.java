// Stand-in for Play services' GoogleApi settings (shortened name; Play services is not served): b is the default.
package j6;

public final class d_2 {
    public static final d_2 b = new d_2();

    private d_2() {
    }
}
