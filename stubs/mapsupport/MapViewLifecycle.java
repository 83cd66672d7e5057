// Stand-in for Google Maps' MapView delegate (the decompiled code names it so; Maps is not served): remoteDelegate is the map view's binder proxy, map the plain map it hands out.
package mapsupport;

import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

public final class MapViewLifecycle {
    public final Object remoteDelegate;
    public final PlainMap map;

    public MapViewLifecycle(Object remoteDelegate, PlainMap map) {
        this.remoteDelegate = remoteDelegate;
        this.map = map;
    }

    /** The map is ready a moment later, on the main thread: the screen's callback gets it as Maps sends it. */
    public void getMapAsync(Object callback) {
        i7.c_2 ready = new i7.c_2(this, (app.ui.LocationSearchFragment) callback);
        new Handler(Looper.getMainLooper()).post(() -> {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.google.android.gms.maps.internal.IOnMapReadyCallback");
                data.writeStrongBinder(map);
                ready.transact(1, data, reply, 0);
                reply.readException();
            } catch (RemoteException e) {
                throw new RuntimeException(e);
            } finally {
                data.recycle();
                reply.recycle();
            }
        });
    }
}
