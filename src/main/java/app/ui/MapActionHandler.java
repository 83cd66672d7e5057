/*
 * Runs one of three map actions for a LocationSearchFragment each time f is called, chosen by the
 * action code fixed at construction. Code 0 makes one call on the map delegate and then adds one
 * marker per stored place search result. Code 1 moves the camera to a Location. Any other code
 * turns the text argument into a place search around the visible map area. Branches that touch the
 * map read mMap, and the marker and search branches also read mPlaceSearchViewModel, so both must
 * be set before f runs. f returns unit when it finishes and null when a RemoteException is handed
 * to h3.a_2.k.
 */
package app.ui;

import android.location.Location;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import app.anylist.api.ApiClient;
import app.wrapper.ForwardingWrapper;
import d7.bf_2;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class MapActionHandler implements ze.l_2 {
    /**
     * Selects the branch in f: 0, 1, or any other value for the search.
     */
    public final int action;
    public final LocationSearchFragment fragment;

    public MapActionHandler(LocationSearchFragment locationSearchFragment, int action) {
        this.action = action;
        this.fragment = locationSearchFragment;
    }

    @Override
    public final Object f(Object obj) {
        // The value returned on success; the RemoteException handlers return null instead.
        me.l_2 unit = me.l_2.a;
        int action = this.action;
        LocationSearchFragment locationSearchFragment = this.fragment;
        switch (action) {
            case 0:
                // Nothing is drawn unless the fragment's t0() returns true; otherwise f returns
                // unit.
                if (locationSearchFragment.t0()) {
                    h3.e_2 map = locationSearchFragment.mMap;
                    // A missing map is passed by name to af.k_2.f; if that returns, throw null
                    // raises a NullPointerException, so no branch continues without a map.
                    if (map == null) {
                        af.k_2.f("mMap");
                        throw null;
                    }
                    try {
                        b7.a_2 delegate = (j7.g_2) map.X;
                        // Sends a data-only binder call with code 14 to the map delegate before
                        // any markers are added.
                        delegate.I(delegate.G(), 14);
                    } catch (RemoteException e) {
                        h3.a_2.k(e);
                        return null;
                    }
                    StateViewModel2 stateViewModel2 = locationSearchFragment.mPlaceSearchViewModel;
                    if (stateViewModel2 == null) {
                        af.k_2.f("mPlaceSearchViewModel");
                        throw null;
                    }
                    // An empty result list adds no markers and still returns unit.
                    List list = (List) stateViewModel2.value;
                    if (!list.isEmpty()) {
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            MapsPlaceSearchResult categoryCandidate = (MapsPlaceSearchResult) it.next();
                            LatLng latLng = new LatLng(categoryCandidate.latitude, categoryCandidate.longitude);
                            // mMap is read again for each result, so it is checked again inside
                            // the loop.
                            h3.e_2 markerMap = locationSearchFragment.mMap;
                            if (markerMap == null) {
                                af.k_2.f("mMap");
                                throw null;
                            }
                            // Each result gets its own options object: fixed numeric and flag
                            // values first, then the result's coordinates as C and its name and
                            // address as X and Y.
                            k7.b_2 markerOptions = new k7.b_2();
                            markerOptions.m0 = 0.5f;
                            markerOptions.n0 = 1.0f;
                            markerOptions.p0 = true;
                            markerOptions.q0 = false;
                            markerOptions.r0 = 0.0f;
                            markerOptions.s0 = 0.5f;
                            markerOptions.t0 = 0.0f;
                            markerOptions.u0 = 1.0f;
                            markerOptions.w0 = 0;
                            markerOptions.C = latLng;
                            markerOptions.X = categoryCandidate.name;
                            markerOptions.Y = categoryCandidate.address;
                            try {
                                b7.a_2 delegate = (j7.g_2) markerMap.X;
                                Parcel data = delegate.G();
                                b7.e_2.b(data, markerOptions);
                                // The options are parceled into a call with code 11, and the
                                // binder in the reply goes to b7.c_2.I. A RemoteException on any
                                // marker stops the loop and returns null.
                                Parcel reply = delegate.e(data, 11);
                                b7.c_2.I(reply.readStrongBinder());
                                reply.recycle();
                            } catch (RemoteException e) {
                                h3.a_2.k(e);
                                return null;
                            }
                        }
                        return unit;
                    }
                }
                return unit;
            case 1:
                Location location = (Location) obj;
                // A null location leaves the camera untouched and returns unit.
                if (location != null) {
                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    h3.e_2 map = locationSearchFragment.mMap;
                    if (map == null) {
                        af.k_2.f("mMap");
                        throw null;
                    }
                    try {
                        // The factory in bf_2.a must be set; l6.y_2.h is given the message for the
                        // unset case. The position and the float 12.0 go into a call with code 9,
                        // and the binder in the reply becomes the camera update.
                        b7.a_2 factory = bf_2.a;
                        l6.y_2.h(factory, "CameraUpdateFactory is not initialized");
                        Parcel data = factory.G();
                        b7.e_2.b(data, latLng);
                        data.writeFloat(12.0f);
                        Parcel reply = factory.e(data, 9);
                        u6.a_2 cameraUpdate = u6.b_2.I(reply.readStrongBinder());
                        reply.recycle();
                        l6.y_2.g(cameraUpdate);
                        // The update is written into a call with code 5 on the map delegate. A
                        // RemoteException here makes f return null rather than unit.
                        b7.a_2 delegate = (j7.g_2) map.X;
                        Parcel moveData = delegate.G();
                        b7.e_2.c(moveData, cameraUpdate);
                        delegate.I(moveData, 5);
                    } catch (RemoteException e) {
                        h3.a_2.k(e);
                        unit = null;
                    }
                }
                return unit;
            default:
                String strValueOf = String.valueOf((CharSequence) obj);
                // Empty query text ends the call with unit and sends no request.
                if (strValueOf.length() <= 0) {
                    return unit;
                }
                h3.e_2 map = locationSearchFragment.mMap;
                if (map == null) {
                    af.k_2.f("mMap");
                    throw null;
                }
                CameraPosition cameraPosition;
                try {
                    b7.a_2 delegate = (j7.g_2) map.X;
                    // Call code 1 returns the current camera position as a flag int followed by
                    // the parcel; its target becomes the search center.
                    Parcel reply = delegate.e(delegate.G(), 1);
                    Parcelable.Creator<CameraPosition> creator = CameraPosition.CREATOR;
                    cameraPosition = (CameraPosition) (reply.readInt() == 0 ? null
                            : (Parcelable) creator.createFromParcel(reply));
                    reply.recycle();
                } catch (RemoteException e) {
                    h3.a_2.k(e);
                    return null;
                }
                LatLng latLng2 = cameraPosition.target;
                latLng2.getClass();
                h3.e_2 projectionMap = locationSearchFragment.mMap;
                if (projectionMap == null) {
                    af.k_2.f("mMap");
                    throw null;
                }
                k7.c_2 visibleRegion;
                try {
                    b7.a_2 delegate = (j7.g_2) projectionMap.X;
                    // Call code 26 returns a binder for the projection delegate. A local j7.b_2 is
                    // used directly; otherwise the binder is wrapped in a new j7.b_2 proxy.
                    Parcel reply = delegate.e(delegate.G(), 26);
                    IBinder binder = reply.readStrongBinder();
                    b7.a_2 projection;
                    if (binder == null) {
                        projection = null;
                    } else {
                        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IProjectionDelegate");
                        if (localInterface instanceof j7.b_2) {
                            projection = (j7.b_2) localInterface;
                        } else {
                            projection = new j7.b_2(binder, "com.google.android.gms.maps.internal.IProjectionDelegate", 0);
                        }
                    }
                    reply.recycle();
                    // Call code 3 on the projection gives the visible region, whose m0 bounds
                    // supply the two corners.
                    Parcel regionReply = projection.e(projection.G(), 3);
                    Parcelable.Creator<k7.c_2> creator = k7.c_2.CREATOR;
                    visibleRegion = (k7.c_2) (regionReply.readInt() == 0 ? null
                            : (Parcelable) creator.createFromParcel(regionReply));
                    regionReply.recycle();
                } catch (RemoteException e) {
                    h3.a_2.k(e);
                    return null;
                }
                LatLngBounds latLngBounds = visibleRegion.m0;
                latLngBounds.getClass();
                LatLng southwest = latLngBounds.southwest;
                southwest.getClass();
                LatLng northeast = latLngBounds.northeast;
                northeast.getClass();
                // Half of the great-circle diagonal of the visible region, in meters
                double southLat = Math.toRadians(southwest.latitude);
                double westLng = Math.toRadians(southwest.longitude);
                double northLat = Math.toRadians(northeast.latitude);
                double deltaLng = westLng - Math.toRadians(northeast.longitude);
                double sinHalfLat = Math.sin((southLat - northLat) * 0.5);
                double sinHalfLng = Math.sin(deltaLng * 0.5);
                double lngTerm = Math.cos(southLat) * (sinHalfLng * sinHalfLng);
                double radius = Math.asin(Math.sqrt(Math.cos(northLat) * lngTerm + sinHalfLat * sinHalfLat)) * 2 * 6.371009E06
                        / 2.0;
                StateViewModel2 stateViewModel2 = locationSearchFragment.mPlaceSearchViewModel;
                if (stateViewModel2 == null) {
                    af.k_2.f("mPlaceSearchViewModel");
                    throw null;
                }
                // The request parameters are the query, the camera target, and the radius cut to
                // whole meters by the int cast (556.9 becomes 556).
                Map params = ne.w_2.d(new me.e_2[]{
                        new me.e_2("query", strValueOf),
                        new me.e_2("lat", Double.valueOf(latLng2.latitude)),
                        new me.e_2("lng", Double.valueOf(latLng2.longitude)),
                        new me.e_2("radius", Integer.valueOf((int) radius))});
                // The view model's value is replaced with ne.r_2.C and TRUE is posted to its live
                // data before the request is sent. A ForwardingWrapper built from the view model
                // with code 1 is the request's callback argument.
                stateViewModel2.value = ne.r_2.C;
                stateViewModel2.liveData.j(Boolean.TRUE);
                ApiClient.authenticatedClient.postMultipart("/data/maps/place-search", params, new ForwardingWrapper(stateViewModel2, 1));
                return unit;
        }
    }
}
