// Stand-in for the Play services measurement client behind FirebaseAnalytics (shortened name): no analytics service here, events are dropped.
package com.google.android.gms.internal.measurement;

public final class i1_2 {
    /** Queues an event for the measurement service; without one nothing is sent. */
    public void a(c1_2 event) {
    }
}
