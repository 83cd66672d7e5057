// Stand-in for Play services' TaskApiCall.Builder (shortened name; Play services is not served): c is the method key, d the call.
package b2;

public class j_2 {
    public int c;
    public Object d;

    /** builder */
    public static j_2 d() {
        return new j_2();
    }

    /** build: the call to run. */
    public Object b() {
        return d;
    }
}
