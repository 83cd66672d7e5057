// Stand-in for Google datatransport's uploader (decompiled under this short name); not reached by the app's jobs.
package com.bugsnag.android;

import transport.TransportEvent;

public class h0_2 {
    /** The context, the event store, the retry queue and the synchronization guard. */
    public Object a;
    public Object c;
    public Object d;
    public Object f;

    /** Sends one event; the stand-in has no backend and sends nothing. */
    public void c(TransportEvent event, int attempt) {
    }
}
