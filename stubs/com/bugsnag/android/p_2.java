// Stand-in for com.bugsnag.android.Client (shortened name; Bugsnag is not served): keeps the user and the notified events local.
package com.bugsnag.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class p_2 {
    /** The application context. */
    public final Context i_2;
    /** The user state. */
    public final AtomicReference<y3_2> g = new AtomicReference<>(new y3_2());
    /** The events notified, newest last; nothing is delivered anywhere. */
    public final List<v0> events = new ArrayList<>();

    public p_2(Context context) {
        this.i_2 = context;
    }

    /** notify: keeps the event. */
    public void f(v0 event, Object onError) {
        synchronized (events) {
            events.add(event);
        }
    }
}
