// Stand-in for Play services location's GeofencingClient (shortened name; Play services is not served).
package a7;

import android.content.Context;

public class c_2 extends j6.e_2 {
    /** The location services Api. */
    public static final h3.e_2 i = new h3.e_2("LocationServices.API");

    public c_2(Context context, Object activity, h3.e_2 api, j6.a_2 options, j6.d_2 settings) {
        super(context, activity, api, options, settings);
    }
}
