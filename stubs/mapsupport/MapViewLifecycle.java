// Stand-in for Google Maps' MapView delegate (the decompiled code names it so; Maps is not served): remoteDelegate is the map view's binder proxy.
package mapsupport;

import java.util.ArrayList;
import java.util.List;

public final class MapViewLifecycle {
    public final Object remoteDelegate;
    public final List<Object> pendingCallbacks = new ArrayList<>();

    public MapViewLifecycle(Object remoteDelegate) {
        this.remoteDelegate = remoteDelegate;
    }

    /** The callback waits for the map; without Maps it is only kept. */
    public void getMapAsync(Object callback) {
        pendingCallbacks.add(callback);
    }
}
