/*
 * Handler that, on message 1, checks availability status for the stored context against version
 * f_2.a. For statuses 1, 2, 3 or 9 it asks the availability object for an Intent, wraps it in a
 * PendingIntent when there is one and passes status and PendingIntent to g. Other messages are
 * only logged as warnings.
 */
package i6;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

public final class j_2 extends c7.a_2 {
    public final e_2 c;
    public final Context b;

    public j_2(e_2 availability, Context context) {
        // Binds to the calling thread's looper, or to the main looper when the calling thread has
        // none.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper(), 3);
        this.c = availability;
        // Keeps the application context, so the handler holds no reference to a shorter-lived
        // context passed in.
        this.b = context.getApplicationContext();
    }

    @Override
    public final void handleMessage(Message message) {
        int what = message.what;
        if (what != 1) {
            StringBuilder text = new StringBuilder();
            text.append("Don't know how to handle this message: ");
            text.append(what);
            Log.w("GoogleApiAvailability", text.toString());
            return;
        }
        int versionCode = f_2.a;
        e_2 availability = this.c;
        Context context = this.b;
        int status = availability.c(context, versionCode);
        AtomicBoolean flag = g_2.a;
        // Only these four status values lead to g; any other status does nothing.
        if (status == 1 || status == 2 || status == 3 || status == 9) {
            Intent intent = availability.b(status, context, "");
            PendingIntent pendingIntent;
            if (intent == null) {
                pendingIntent = null;
            } else {
                // FLAG_UPDATE_CURRENT refreshes extras on an existing matching PendingIntent, and
                // FLAG_IMMUTABLE stops receivers from altering it.
                int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
                pendingIntent = PendingIntent.getActivity(context, 0, intent, flags);
            }
            availability.g(context, status, pendingIntent);
        }
    }

}
