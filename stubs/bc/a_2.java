// Stand-in for Play services location's API features (shortened name; Play services is not served): X is the current-location feature a call names.
package bc;

public final class a_2 {
    public static final String X = "get_current_location";

    private a_2() {
    }
}
