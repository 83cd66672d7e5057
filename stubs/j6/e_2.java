// Stand-in for Play services' GoogleApi client (shortened name; Play services is not served): with no Play services, a call never runs, so its task never completes.
package j6;

import android.content.Context;

public class e_2 {
    public final Context context;
    public final h3.e_2 api;

    public e_2(Context context, Object activity, h3.e_2 api, a_2 options, d_2 settings) {
        this.context = context;
        this.api = api;
    }

    /** doWrite / doRead: the task of the call; it stays pending. */
    public r7.m_2 b(int kind, Object call) {
        return new r7.m_2();
    }
}
