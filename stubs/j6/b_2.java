// Stand-in for Play services' empty Api options (shortened name; Play services is not served).
package j6;

public final class b_2 implements a_2 {
    public static final b_2 a = new b_2();

    private b_2() {
    }
}
