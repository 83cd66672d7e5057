// Stand-in for a library's builder under its shortened name (the library is not served): collects components in Y and builds them into a list; ValueFactory kind 10, which no job reaches.
package ac;

import android.content.Context;

import java.util.ArrayList;

public class k_2 {
    public final Context context;
    public final Object Y = new ArrayList();

    public k_2(Context context) {
        this.context = context;
    }

    /** The components added so far. */
    public Object b() {
        return new ArrayList((ArrayList) Y);
    }

    /** Keeps the value under the key. */
    public void g(String key, String value) {
        ((ArrayList) Y).add(new String[]{key, value});
    }
}
