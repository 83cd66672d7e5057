// Stand-in for Google Maps' map (the GoogleMap delegate a loaded MapView hands its screen; Maps is a renderer not rebuilt here): a plain map that draws nothing. It answers the calls a screen makes with plain values: the camera (at the device's last known location where there is one), the region in view around it, camera moves, the markers added (position, title, snippet) and the listeners set; a test reports a tap on a marker's info window (tapInfoWindow), which goes to the screen's info window listener as Maps sends it.
package mapsupport;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.DisplayMetrics;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public final class PlainMap extends Binder {
    /** The map last handed to a screen. */
    public static PlainMap shown;

    public CameraPosition camera;
    public final List<Marker> markers = new ArrayList<>();
    public boolean myLocationEnabled;
    public IBinder infoWindowClickListener;
    public IBinder infoWindowAdapter;
    /** The map view's own calls (pause, stop, saved state, ...). */
    public final IBinder view = new Calls(null, 0);
    private final float widthDp;
    private final float heightDp;

    public PlainMap(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        widthDp = metrics.widthPixels / metrics.density;
        heightDp = metrics.heightPixels / metrics.density;
        Location last = lastKnownLocation(context);
        // Zoom 12 is the one the screen moves the camera to around the device.
        camera = last == null ? new CameraPosition(new LatLng(0, 0), 0f)
                : new CameraPosition(new LatLng(last.getLatitude(), last.getLongitude()), 12f);
        // Maps is initialized with its first map: the camera update factory is there from then on.
        d7.bf_2.a = new b7.a_2(new Calls(this, 2), "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate", 0);
        shown = this;
    }

    private static Location lastKnownLocation(Context context) {
        LocationManager manager = context.getSystemService(LocationManager.class);
        Location newest = null;
        for (String provider : manager.getAllProviders()) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            } catch (SecurityException e) {
                // No location access: the camera stays at its default.
            }
        }
        return newest;
    }

    /** The titles of the markers on the map, in the order they were added. */
    public List<String> markerTitles() {
        List<String> titles = new ArrayList<>();
        for (Marker marker : markers) {
            titles.add(marker.title);
        }
        return titles;
    }

    /** The user taps the marker with this title and then its info window. */
    public void tapInfoWindow(String title) throws RemoteException {
        for (Marker marker : markers) {
            if (marker.title.equals(title)) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                data.writeInterfaceToken("com.google.android.gms.maps.internal.IOnInfoWindowClickListener");
                data.writeStrongBinder(marker);
                infoWindowClickListener.transact(1, data, reply, 0);
                data.recycle();
                reply.recycle();
                return;
            }
        }
        throw new IllegalArgumentException("no marker " + title);
    }

    /** IGoogleMapDelegate's calls. */
    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
        reply.writeNoException();
        switch (code) {
            case 1: // getCameraPosition
                b7.e_2.b(reply, camera);
                return true;
            case 5: // moveCamera
                camera = (CameraPosition) ((u6.b_2) data.readStrongBinder()).value;
                return true;
            case 11: { // addMarker
                data.readInt();
                LatLng position = data.readInt() == 0 ? null : LatLng.CREATOR.createFromParcel(data);
                Marker marker = new Marker(position, data.readString(), data.readString());
                markers.add(marker);
                reply.writeStrongBinder(marker);
                return true;
            }
            case 14: // clear
                markers.clear();
                return true;
            case 22: // setMyLocationEnabled
                myLocationEnabled = data.readInt() != 0;
                return true;
            case 25: // getUiSettings
                reply.writeStrongBinder(new Calls(null, 0));
                return true;
            case 26: // getProjection
                reply.writeStrongBinder(new Calls(this, 1));
                return true;
            case 32: // setOnInfoWindowClickListener
                infoWindowClickListener = data.readStrongBinder();
                return true;
            case 33: // setInfoWindowAdapter
                infoWindowAdapter = data.readStrongBinder();
                return true;
            default:
                return false;
        }
    }

    /** The region in view: the camera's target in the middle of a screen-sized view at the camera's zoom. */
    LatLngBounds visibleRegion() {
        double degreesPerDp = 360.0 / (256.0 * Math.pow(2, camera.zoom));
        double halfLng = Math.min(180.0, widthDp * degreesPerDp / 2);
        double halfLat = Math.min(85.0, heightDp * degreesPerDp * Math.cos(Math.toRadians(camera.target.latitude)) / 2);
        LatLng target = camera.target;
        return new LatLngBounds(new LatLng(Math.max(-85.0, target.latitude - halfLat), target.longitude - halfLng),
                new LatLng(Math.min(85.0, target.latitude + halfLat), target.longitude + halfLng));
    }

    /** A marker on the map (IMarkerDelegate). */
    public static final class Marker extends Binder {
        public final LatLng position;
        public final String title;
        public final String snippet;

        Marker(LatLng position, String title, String snippet) {
            this.position = position;
            this.title = title;
            this.snippet = snippet;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code > LAST_CALL_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
            reply.writeNoException();
            switch (code) {
                case 4: // getPosition
                    b7.e_2.b(reply, position);
                    return true;
                case 6: // getTitle
                    reply.writeString(title);
                    return true;
                case 8: // getSnippet
                    reply.writeString(snippet);
                    return true;
                default:
                    return false;
            }
        }
    }

    /**
     * The map's other delegates, by kind: 0 the map view's lifecycle and the UI settings, which change nothing
     * drawn; 1 the map's projection (getVisibleRegion); 2 the camera update factory (newLatLngZoom).
     */
    private static final class Calls extends Binder {
        private final PlainMap map;
        private final int kind;

        Calls(PlainMap map, int kind) {
            this.map = map;
            this.kind = kind;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code > LAST_CALL_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            }
            reply.writeNoException();
            switch (kind) {
                case 1:
                    data.enforceInterface("com.google.android.gms.maps.internal.IProjectionDelegate");
                    if (code != 3) {
                        return false;
                    }
                    b7.e_2.b(reply, new k7.c_2(map.visibleRegion()));
                    return true;
                case 2: {
                    data.enforceInterface("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
                    if (code != 9) {
                        return false;
                    }
                    data.readInt();
                    LatLng target = LatLng.CREATOR.createFromParcel(data);
                    reply.writeStrongBinder(new u6.b_2(new CameraPosition(target, data.readFloat())));
                    return true;
                }
                default:
                    if (code == 7) { // onSaveInstanceState: the map adds nothing to the state
                        reply.writeInt(0);
                    }
                    return true;
            }
        }
    }
}
