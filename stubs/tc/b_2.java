// Stand-in for a library client on the app's context under its shortened name (the library is not served); ValueFactory kind 15, which no job reaches.
package tc;

import android.content.Context;

public class b_2 {
    public final Context context;

    public b_2(Context context) {
        this.context = context;
    }
}
