// Stand-in for Firebase Messaging's service starter (shortened name; Firebase is not served): with no messaging service to start, the task it gives stays pending.
package fb;

import android.content.Context;
import android.content.Intent;

import r7.m_2;

public final class f_2 {
    private f_2() {
    }

    /** Hands the intent to the messaging service; the result code comes through the task. */
    public static m_2 a(Context context, Intent intent, boolean wakeful) {
        return new m_2();
    }
}
