/*
 * Shows a map with a search bar and keeps the map view in step with the fragment lifecycle.
 * onCreate obtains the shared view model, observes its live data and builds the map controller.
 * onViewCreated creates the map under a relaxed thread policy and registers for the map. Each
 * later lifecycle callback either calls the remote map delegate directly, once it exists, or hands
 * the step to the map view's helper. mapView is cleared in onDestroyView, so every callback first
 * checks it for null.
 */
package app.ui;

import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.MapView;
import com.lorribex.anylist.R;

import helpers.ClassNames;
import helpers.FragmentUtils;

import java.util.ArrayList;

public final class LocationSearchFragment extends BaseFragment implements ToolbarConfig {
    public h3.e_2 serviceApi;
    public StateViewModel2 mPlaceSearchViewModel;
    /**
     * Built in onCreate from the activity.
     */
    public j6.e_2 mapController;
    public h3.e_2 mMap;
    /**
     * Non-null only between onViewCreated and onDestroyView.
     */
    public MapView mapView;

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        // Puts a search bar in the navigation toolbar's centre slot. A search tap is routed back
        // to this fragment.
        NavigationFragment navigationFragment = FragmentUtils.findNavigationFragment(this);
        navigationFragment.getClass();
        widgets.SearchBar searchView = navigationFragment.attachCenterView();
        searchView.setHint(getString(R.string.search_locations_field_hint));

        searchView.setDidClickSearchListener(
                new MapActionHandler(this, 2));

        setupBackToolbar(toolbar);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        // The inflated layout's root must be a MapView, or this cast fails.
        MapView createdMapView = (MapView) view;
        this.mapView = createdMapView;

        // Allow everything on this thread while the map view is being created.
        StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
        // Map creation may do disk or network work on the main thread. The thread policy is
        // relaxed to permit everything and then restored in the finally block, even if creation
        // throws.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitAll().build());
        try {
            com.bugsnag.android.h0_2 lifecycleHelper = createdMapView.C;
            lifecycleHelper.getClass();
            lifecycleHelper.g(savedInstanceState, new deferred.DeferredCreateStep(lifecycleHelper, savedInstanceState));
            // If creation produced no delegate, the map view is passed to the helper's static
            // handler instead.
            if ((mapsupport.MapViewLifecycle) lifecycleHelper.a == null) {
                com.bugsnag.android.h0_2.e(createdMapView);
            }
        } finally {
            StrictMode.setThreadPolicy(threadPolicy);
        }

        MapView v = this.mapView;
        if (v != null) {
            // Registration is allowed only on the main thread. Elsewhere a failure is logged and
            // nothing is registered.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                com.bugsnag.android.h0_2 lifecycleHelper = v.C;
                mapsupport.MapViewLifecycle delegate = (mapsupport.MapViewLifecycle) lifecycleHelper.a;
                // With a delegate, the fragment is registered right away. Otherwise it is added to
                // the helper's pending list and registered when the delegate appears.
                if (delegate != null) {
                    delegate.getMapAsync(this);
                    return;
                }
                ((ArrayList) lifecycleHelper.i_2).add(this);
                return;
            }
            logging.Logger2.fail("getMapAsync() must be called on the main thread");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        androidx.lifecycle.z0_2 store = viewModelStore();
        androidx.lifecycle.x0_2 factory = defaultFactory();
        rc.g1_2 provider = e.e_2.p(factory, store, factory, getDefaultViewModelCreationExtras());
        app.lang.ClassHandle viewModelClass = runtime.ClassLookup.forClass(StateViewModel2.class);
        String className = ClassNames.qualifiedName(viewModelClass);
        if (className != null) {
            // The key uses ViewModelProvider's default prefix plus the class name, so the fragment
            // gets back the same instance held in the store.
            androidx.lifecycle.b0_2 liveData = (mPlaceSearchViewModel = (StateViewModel2) provider.i(viewModelClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className))).liveData;
            MapActionHandler handler = new MapActionHandler(this, 0);
            // Observing with this fragment as owner ties delivery to the fragment's lifecycle.
            liveData.e(this, new SwitchingObserver(handler, 1));

            androidx.fragment.app.FragmentActivity activity = requireActivity();
            Object api = a7.c_2.i;
            j6.a_2 noOptions = j6.b_2.a;
            j6.d_2 settings = j6.d_2.b;
            h3.e_2 locationApi = a7.c_2.i;
            this.mapController = new j6.e_2(
                    activity,
                    activity,
                    locationApi,
                    noOptions,
                    settings);
            return;
        }
        // Reached only when the view model class has no qualified name, which is the case for
        // local and anonymous classes.
        checks.Errors.illegalArgument("Local and anonymous classes can not be ViewModels");
    }


    @Override
    public final void onStart() {
        super.onStart();
        MapView v = mapView;
        if (v != null) {
            com.bugsnag.android.h0_2 lifecycleHelper = v.C;
            lifecycleHelper.getClass();
            // Start and resume are both handed to the helper as deferred steps, so they still
            // apply if the delegate is not ready yet.
            lifecycleHelper.g(null, new deferred.DeferredLifecycleStep(lifecycleHelper, 0));
        }
    }


    @Override
    public final void onResume() {
        super.onResume();
        MapView v = mapView;
        if (v != null) {
            com.bugsnag.android.h0_2 lifecycleHelper = v.C;
            lifecycleHelper.getClass();
            lifecycleHelper.g(null, new deferred.DeferredLifecycleStep(lifecycleHelper, 1));
        }
    }


    @Override
    public final void onPause() {
        // The map is paused before the fragment's own onPause runs.
        MapView v = mapView;
        if (v != null) {
            com.bugsnag.android.h0_2 lifecycleHelper = v.C;
            mapsupport.MapViewLifecycle delegate = (mapsupport.MapViewLifecycle) lifecycleHelper.a;
            if (delegate != null) {
                try {
                    binder.RemoteProxy proxy = (mapsremote.MapViewDelegateProxy) delegate.remoteDelegate;
                    proxy.transactOneway(proxy.obtainRequest(), 4);
                } catch (RemoteException e) {
                    services.RemoteFailures.rethrow(e);
                    return;
                }
            } else {
                lifecycleHelper.f(5);
            }
        }
        super.onPause();
    }


    @Override
    public final void onStop() {
        MapView v;

        // Calls super first, as the base requires.
        super.onStop();
        // Stop is sent as a one-way call when the delegate exists. Otherwise it goes to the
        // helper.
        v = mapView;
        if (v != null) {
            com.bugsnag.android.h0_2 lifecycleHelper = v.C;
            mapsupport.MapViewLifecycle delegate = (mapsupport.MapViewLifecycle) lifecycleHelper.a;
            if (delegate != null) {
                try {
                    binder.RemoteProxy proxy = (mapsremote.MapViewDelegateProxy) delegate.remoteDelegate;
                    proxy.transactOneway(proxy.obtainRequest(), 13);
                    return;
                } catch (RemoteException e) {
                    services.RemoteFailures.rethrow(e);
                    return;
                }
            }
            lifecycleHelper.f(4);
        }
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
    }


    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Round-trips the map's part of the state through the delegate. It is copied into a fresh
        // bundle, sent to the delegate, read back if the reply's leading int is non-zero, and then
        // copied into the outgoing bundle. The reply parcel is recycled after reading.
        MapView v = mapView;
        if (v != null) {
            com.bugsnag.android.h0_2 lifecycleHelper = v.C;
            mapsupport.MapViewLifecycle delegate = (mapsupport.MapViewLifecycle) lifecycleHelper.a;
            if (delegate != null) {
                try {
                    Bundle mapState = new Bundle();
                    mapsremote.BundleUtil.copyMapState(savedInstanceState, mapState);
                    binder.RemoteProxy proxy = (mapsremote.MapViewDelegateProxy) delegate.remoteDelegate;
                    Parcel request = proxy.obtainRequest();
                    binder.ParcelCodec.writeBundle(request, mapState);
                    Parcel reply = proxy.transactForReply(request, 7);
                    if (reply.readInt() != 0) {
                        mapState.readFromParcel(reply);
                    }
                    reply.recycle();
                    mapsremote.BundleUtil.copyMapState(mapState, savedInstanceState);
                    return;
                } catch (RemoteException e) {
                    services.RemoteFailures.rethrow(e);
                    return;
                }
            }
            // Before the delegate exists, any bundle the helper holds is merged into the outgoing
            // state so it is not lost.
            Bundle pendingState = (Bundle) lifecycleHelper.b;
            if (pendingState != null) {
                savedInstanceState.putAll(pendingState);
            }
        }
    }


    @Override
    public final void onLowMemory() {
        MapView v;

        super.onLowMemory();
        if ((v = mapView) != null) {
            // Low memory is forwarded only to an existing delegate. Without one, nothing is
            // queued.
            mapsupport.MapViewLifecycle delegate = (mapsupport.MapViewLifecycle) v.C.a;
            if (delegate != null) {
                try {
                    binder.RemoteProxy proxy = (mapsremote.MapViewDelegateProxy) delegate.remoteDelegate;
                    proxy.transactOneway(proxy.obtainRequest(), 6);
                    return;
                } catch (RemoteException e) {
                    services.RemoteFailures.rethrow(e);
                    return;
                }
            }
        }
    }


    @Override
    public final void onDestroyView() {
        MapView v;

        // The map view is torn down first, then the field is cleared so that later callbacks skip
        // it, and only then does the base class destroy the view.
        if ((v = mapView) != null) {
            com.bugsnag.android.h0_2 lifecycleHelper = v.C;
            mapsupport.MapViewLifecycle delegate = (mapsupport.MapViewLifecycle) lifecycleHelper.a;
            if (delegate != null) {
                try {
                    binder.RemoteProxy proxy = (mapsremote.MapViewDelegateProxy) delegate.remoteDelegate;
                    proxy.transactOneway(proxy.obtainRequest(), 5);
                } catch (RemoteException e) {
                    services.RemoteFailures.rethrow(e);
                    return;
                }
            } else {
                lifecycleHelper.f(1);
            }
        }
        mapView = null;

        super.onDestroyView();
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        // The layout's root is the MapView that onViewCreated casts and drives.
        return inflater.inflate(R.layout.fragment_location_search, container, false);
    }
}
