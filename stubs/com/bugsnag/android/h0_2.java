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

    /*
     * Under this short name also Google Maps' deferred-lifecycle helper of MapView: a is the map
     * view delegate (made with a plain map when the view is created), b the state saved before
     * there is one, i_2 the callbacks waiting for the map, mapContext the map view's context.
     */
    public Object b;
    public Object i_2 = new java.util.ArrayList();
    public android.content.Context mapContext;

    /** Starts a lifecycle step; the create step makes the delegate, which takes the waiting callbacks. */
    public void g(android.os.Bundle savedState, Object step) {
        if (a == null && step instanceof deferred.DeferredCreateStep && mapContext != null) {
            mapsupport.PlainMap map = new mapsupport.PlainMap(mapContext);
            mapsupport.MapViewLifecycle delegate = new mapsupport.MapViewLifecycle(new mapsremote.MapViewDelegateProxy(map.view), map);
            a = delegate;
            for (Object callback : (java.util.List<Object>) i_2) {
                delegate.getMapAsync(callback);
            }
            ((java.util.List<Object>) i_2).clear();
        }
        if (a == null && savedState != null && b == null) {
            b = savedState;
        }
    }

    /** Drops the queued steps down to the given lifecycle state; none are queued. */
    public void f(int state) {
    }

    /** Shows that the map can't be had: the view stays empty. */
    public static void e(android.view.View view) {
    }
}
