/*
 * Binder stub that receives Google Maps callbacks for a LocationSearchFragment and acts as one of
 * three interfaces, chosen when it is built: map ready (0), info-window click (1) or info-window
 * adapter (2). G reads the incoming parcel according to that kind and the transaction code. The
 * map-ready path stores the map on the fragment, sends several settings calls and registers two
 * more instances of this class as click listener and window adapter. It then requests a location.
 * The click path returns the chosen marker to the activity as its result.
 */
package i7;

import app.ui.MapsPlaceSearchResult;
import app.ui.LocationSearchFragment;
import app.ui.MapActionHandler;

import af.k_2;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.widget.LinearLayout;
import android.widget.TextView;

import b2.j_2;

import mapsupport.MapViewLifecycle;

import com.lorribex.anylist.R;

import helpers.FragmentUtils;

import h3.e_2;

import j7.g_2;

import l6.y_2;

import r7.h_2;
import r7.m_2;

import app.core.GeofenceManager;

import a2.ToolbarMenuListener;

public final class c_2 extends a7.a_2 {
    // Selects which callback interface this stub serves: 0, 1 or 2.
    public final int c;
    /**
     * Fragment that every branch reads from or updates.
     */
    public final LocationSearchFragment d;

    /**
     * Map-ready stub: always kind 0 under the map-ready descriptor, and the MapViewLifecycle
     * argument is not kept.
     */
    public c_2(MapViewLifecycle source, LocationSearchFragment fragment) {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback", 1);
        this.c = 0;
        this.d = fragment;
    }

    /**
     * Kind 2 gets the adapter descriptor and any other kind gets the click-listener descriptor,
     * while c keeps the raw value; G only passes 1 or 2. Calling getClass() on the map throws if
     * the map is null, so a null map fails construction.
     */
    public c_2(e_2 map, LocationSearchFragment fragment, int kind) {
        super(kind == 2 ? "com.google.android.gms.maps.internal.IInfoWindowAdapter" : "com.google.android.gms.maps.internal.IOnInfoWindowClickListener", 1);
        this.c = kind;
        this.d = fragment;
        map.getClass();
    }

    /**
     * Returns true when the transaction was handled. Returns false for a code this kind does not
     * answer, or when a remote call in the map-ready setup throws. Any c other than 0 or 1 takes
     * the adapter branch.
     */
    @Override
    public final boolean G(int code, Parcel data, Parcel reply) {
        boolean result;
        switch (this.c) {
        default:
            result = false;
            // Adapter: code 1 replies with a wrapped null view, code 2 with a built view, and any
            // other code returns false.
            if (code != 1) {
                if (code == 2) {
                    b7.d_2 markerDelegate = b7.c_2.I(data.readStrongBinder());
                    b7.e_2.a(data);
                    k7.a_2 marker = new k7.a_2(markerDelegate);
                    LocationSearchFragment fragment = this.d;
                    fragment.getClass();
                    Context context = fragment.U0();
                    // Builds a vertical LinearLayout of title, snippet and hint rows, each
                    // TextView sized in sp.
                    LinearLayout layout = new LinearLayout(context);
                    layout.setOrientation(1);
                    context = fragment.U0();
                    TextView titleView = new TextView(context);
                    // Title row is opaque black, centred and bold, with its text from marker.c().
                    titleView.setTextColor(-16777216);
                    titleView.setGravity(17);
                    titleView.setTextSize(2, 14.0F);
                    titleView.setTypeface(null, 1);
                    titleView.setText(marker.c());
                    context = fragment.U0();
                    TextView snippetView = new TextView(context);
                    // Snippet row is grey at 12 sp, with its text from marker.b().
                    snippetView.setTextColor(-7829368);
                    snippetView.setTextSize(2, 12.0F);
                    snippetView.setText(marker.b());
                    context = fragment.U0();
                    TextView hintView = new TextView(context);
                    context = fragment.U0();
                    // Hint row takes colorPrimary from the fragment's context and is centred and
                    // italic.
                    hintView.setTextColor(context.getColor(R.color.colorPrimary));
                    hintView.setGravity(17);
                    hintView.setTextSize(2, 14.0F);
                    hintView.setTypeface(null, 2);
                    hintView.setText(R.string.choose_location_text);
                    layout.addView(titleView);
                    layout.addView(snippetView);
                    layout.addView(hintView);
                    u6.b_2 wrapper = new u6.b_2(layout);
                    // The reply carries the no-exception header before the wrapped view is written
                    // into it.
                    reply.writeNoException();
                    b7.e_2.c(reply, wrapper);
                    result = true;
                }
            } else {
                // Code 1 still reads the marker binder from the parcel before replying with a
                // wrapped null view.
                b7.d_2 markerDelegate = b7.c_2.I(data.readStrongBinder());
                b7.e_2.a(data);
                y_2.g(markerDelegate);
                LocationSearchFragment fragment = this.d;
                fragment.getClass();
                u6.b_2 wrapper = new u6.b_2(null);
                reply.writeNoException();
                b7.e_2.c(reply, wrapper);
                result = true;
            }
            return result;
        case 1: 
            if (code != 1) {
                return false;
            }
            // Click: the marker's position, c() and b() become a MapsPlaceSearchResult. A null
            // title or address becomes an empty string, so a marker with no snippet gives an
            // address of "".
            b7.d_2 selectedDelegate = b7.c_2.I(data.readStrongBinder());
            b7.e_2.a(data);
            k7.a_2 selectedMarker = new k7.a_2(selectedDelegate);
            LocationSearchFragment searchFragment = this.d;
            searchFragment.getClass();
            double latitude = selectedMarker.a().latitude;
            double longitude = selectedMarker.a().longitude;
            String title = selectedMarker.c();
            String empty = "";
            if (title == null) {
                title = empty;
            }
            String address = selectedMarker.b();
            if (address == null) {
                address = empty;
            }
            MapsPlaceSearchResult selection = new MapsPlaceSearchResult(latitude, longitude, title, address);
            Intent resultIntent = new Intent();
            resultIntent.putExtra("com.lorribex.anylist.selected_search_result", selection);
            // Result code -1 is Activity.RESULT_OK; the result is set on the activity from S0()
            // before the fragment is dismissed.
            searchFragment.S0().setResult(-1, resultIntent);
            FragmentUtils.dismiss(searchFragment);
            reply.writeNoException();
            return true;
        case 0: 
            if (code != 1) {
                return false;
            }
            // Map-ready: a null binder gives a null delegate. Otherwise queryLocalInterface
            // returns an in-process g_2 when there is one, else a new g_2 proxy wraps the binder.
            IBinder binder = data.readStrongBinder();
            g_2 mapDelegate;
            if (binder == null) {
                mapDelegate = null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
                mapDelegate = localInterface instanceof g_2 ? (g_2) localInterface
                        : new g_2(binder, "com.google.android.gms.maps.internal.IGoogleMapDelegate", 0);
            }
            b7.e_2.a(data);
            e_2 readyMap = new e_2(mapDelegate);
            LocationSearchFragment mapFragment = this.d;
            mapFragment.getClass();
            // The map is stored on the fragment first, because every later step reads it back from
            // mMap.
            mapFragment.mMap = readyMap;
            // Transaction 22 with argument 1 goes to the map delegate only when fine location
            // permission is held.
            if (GeofenceManager.hasFineLocationPermission()) {
                e_2 map = mapFragment.mMap;
                if (map == null) {
                    k_2.f("mMap");
                    throw null;
                }
                // A RemoteException from any remote call is passed to h3.a_2.k and G returns
                // false. All later setup steps and the reply header are then skipped.
                try {
                    b7.a_2 delegate = (g_2) map.X;
                    Parcel request = delegate.G();
                    request.writeInt(1);
                    delegate.I(request, 22);
                } catch (RemoteException e) {
                    h3.a_2.k(e);
                    result = false;
                    return result;
                }
            }
            e_2 uiMap = mapFragment.mMap;
            if (uiMap == null) {
                k_2.f("mMap");
                throw null;
            }
            // Two calls go to the UI settings delegate, transaction 18 and then 3, each with
            // argument 0.
            hb.c_2 uiSettings = uiMap.q();
            uiSettings.getClass();
            try {
                b7.a_2 settingsDelegate = (j7.c_2) uiSettings.X;
                Parcel request = settingsDelegate.G();
                request.writeInt(0);
                settingsDelegate.I(request, 18);
            } catch (RemoteException e) {
                h3.a_2.k(e);
                result = false;
                return result;
            }
            e_2 buttonMap = mapFragment.mMap;
            if (buttonMap == null) {
                k_2.f("mMap");
                throw null;
            }
            hb.c_2 buttonSettings = buttonMap.q();
            buttonSettings.getClass();
            try {
                b7.a_2 settingsDelegate = (j7.c_2) buttonSettings.X;
                Parcel request = settingsDelegate.G();
                request.writeInt(0);
                settingsDelegate.I(request, 3);
            } catch (RemoteException e) {
                h3.a_2.k(e);
                result = false;
                return result;
            }
            e_2 clickMap = mapFragment.mMap;
            if (clickMap == null) {
                k_2.f("mMap");
                throw null;
            }
            b7.a_2 clickDelegate = (g_2) clickMap.X;
            try {
                // Registers a new kind-1 instance through transaction 32, so marker window clicks
                // come back into G's click branch.
                c_2 clickListener = new c_2(clickMap, mapFragment, 1);
                Parcel request = clickDelegate.G();
                b7.e_2.c(request, clickListener);
                clickDelegate.I(request, 32);
            } catch (RemoteException e) {
                h3.a_2.k(e);
                result = false;
                return result;
            }
            e_2 adapterMap = mapFragment.mMap;
            if (adapterMap == null) {
                k_2.f("mMap");
                throw null;
            }
            b7.a_2 adapterDelegate = (g_2) adapterMap.X;
            try {
                // Registers a new kind-2 instance through transaction 33 as the source of
                // info-window views.
                c_2 windowAdapter = new c_2(adapterMap, mapFragment, 2);
                Parcel request = adapterDelegate.G();
                b7.e_2.c(request, windowAdapter);
                adapterDelegate.I(request, 33);
            } catch (RemoteException e) {
                h3.a_2.k(e);
                result = false;
                return result;
            }
            // Last step: asks the location client held in mapController for a location, using a
            // request built by j_2. A listener wrapping a MapActionHandler for the fragment is
            // attached through d(h_2.a, listener) before the reply is written.
            j6.e_2 locationClient = mapFragment.mapController;
            if (locationClient == null) {
                k_2.f("mFusedLocationClient");
                throw null;
            }
            j_2 builder = j_2.d();
            builder.d = bc.a_2.X;
            builder.c = 2414;
            m_2 locationTask = locationClient.b(0, builder.b());
            MapActionHandler handler = new MapActionHandler(mapFragment, 1);
            ToolbarMenuListener listener = new ToolbarMenuListener(handler, 6);
            locationTask.getClass();
            locationTask.d(h_2.a, listener);
            reply.writeNoException();
        }
        // Reached only after the map-ready branch completes every step.
        return true;
    }
}
