// Stand-in for Google Maps' IMapViewDelegate proxy (the decompiled code names it so; Maps is not served).
package mapsremote;

import android.os.IBinder;

public final class MapViewDelegateProxy extends binder.RemoteProxy {
    public MapViewDelegateProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IMapViewDelegate");
    }
}
