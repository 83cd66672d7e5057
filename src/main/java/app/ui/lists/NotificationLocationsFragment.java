/*
 * Shows and edits the location notifications of one shopping list, whose id comes from a lazy
 * value. The list's locations are loaded into a NotificationLocationsSection adapter on resume and
 * on list settings or shopping list change events, which are received only while the fragment is
 * resumed. Adding a location first needs foreground location permission and then opens a location
 * search screen; a granted background permission triggers a geofence update. Geofence updates are
 * held from onCreate until onPause.
 */
package app.ui.lists;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import helpers.DialogHelper;
import logging.Logger2;
import app.ui.LocationSearchFragment;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;
import app.list.rows.NotificationLocationsSection;
import app.core.BaseTable;
import app.core.GeofenceManager;
import app.core.ListSettingsKey;
import app.core.ShoppingListDidChangeEvent;
import app.core.ShoppingListTable;
import app.core.ShoppingListWrapper;
import app.events.EventBusHolder;
import views.SignatureEncoder;
import a2.ToolbarMenuListener;
import runtime.ClassMappings;
import kotlin.collections.EmptyList;
import org.greenrobot.eventbus.Subscribe;
import lazy.LazyValue;
import androidx.activity.result.ActivityResultLauncher;

import java.util.List;

public final class NotificationLocationsFragment extends RecyclerViewFragment implements ToolbarConfig {
    /**
     * Lazily yields the list id used to look up the shopping list and to tag the adapter.
     */
    public final LazyValue locationIdLazy;
    public final NotificationLocationsSection adapter;
    /**
     * Registered in the constructor, since registerForActivityResult must be called before the
     * fragment is created; results go to a ToolbarMenuListener.
     */
    public final ActivityResultLauncher permissionLauncher;

    public NotificationLocationsFragment() {
        LocationPermissionSupplier listIdSupplier = new LocationPermissionSupplier(this, 0);
        locationIdLazy = new LazyValue(listIdSupplier);
        adapter = new NotificationLocationsSection();
        f.a_2 contract = new f.a_2(2);
        permissionLauncher = (ActivityResultLauncher)registerForActivityResult(new ToolbarMenuListener(this, 14), contract);
    }

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        setupBackToolbar(toolbar);
    }

    @Override
    public final void onPause() {
        // Releases the hold set in onCreate; unregistering from the event bus stops refreshes
        // while paused.
        GeofenceManager.geofenceUpdatesHeld = false;
        super.onPause();
        EventBusHolder.bus.unregister(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissions.getClass();
        int index = 0;
        switch (requestCode) {
            case 200:
                // A foreground request needs exactly two results and all of them granted (0);
                // otherwise the denial alert is shown.
                if (grantResults.length != 0 && grantResults.length == 2) {
                    int length = grantResults.length;
                    for (; index < length; index++) {
                        if (grantResults[index] != 0) {
                            Logger2.log("user DENIED foreground location permission");
                            DialogHelper.showAlert(requireContext(), getString(R.string.no_foreground_location_permissions_title),
                                    getString(R.string.no_foreground_location_permissions_message), null);
                            return;
                        }
                    }
                    // With both granted, requestLocationPermissions runs again, now passes its
                    // permission check and opens the location search.
                    requestLocationPermissions();
                    return;
                }
                Logger2.log("user DENIED foreground location permission");
                DialogHelper.showAlert(requireContext(), getString(R.string.no_foreground_location_permissions_title),
                        getString(R.string.no_foreground_location_permissions_message), null);
                return;
            case 201:
                // A background request counts as granted only if its first result is granted, and
                // only then are geofences updated.
                if (grantResults.length == 0 || grantResults[0] != 0) {
                    Logger2.log("user DENIED background location permission");
                    DialogHelper.showAlert(requireContext(), getString(R.string.no_background_location_permissions_title),
                            getString(R.string.no_background_location_permissions_message), null);
                    return;
                }
                GeofenceManager.updateGeofences(true);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps the subscriber methods active only
        // while resumed; the refresh picks up changes made meanwhile.
        EventBusHolder.bus.register(this);
        this.refreshLocations();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        super.onViewCreated(view, savedInstanceState);
        ALRecyclerView recyclerView = this.getRecyclerView();
        SignatureEncoder.configure(1, recyclerView);
        NotificationLocationsSection adapter = this.adapter;
        recyclerView.setAdapter(adapter);
        // The adapter callbacks are bound to this fragment's methods by name and signature: edit
        // by location id, remove by location, create, and enabling or disabling notifications.
        ActionHandler onEditClick = new ActionHandler(1, this, NotificationLocationsFragment.class, "showEditNotificationLocationUI", "showEditNotificationLocationUI(Ljava/lang/String;)V", 0, 0, 26);
        adapter.getClass();
        adapter.onDidClickNotificationLocationIDListener = onEditClick;
        adapter.locationTapHandler = new RemoveNotificationLocationHandler(1, this, NotificationLocationsFragment.class, "confirmRemoveNotificationLocation", "confirmRemoveNotificationLocation(Lpcov/proto/Model$PBNotificationLocation;)V", 0, 0);
        adapter.onDidClickCreateNotificationLocationListener = new ListActionHandler3(0, this, NotificationLocationsFragment.class, "showCreateNotificationLocationUI", "showCreateNotificationLocationUI()V", 0, 0, 30);
        adapter.onLocationNotificationsEnabledChangedListener = new ActionHandler(1, this, NotificationLocationsFragment.class, "setLocationNotificationsEnabled", "setLocationNotificationsEnabled(Z)V", 0, 0, 27);
    }

    @Override
    public final boolean popBackStack() {
        this.navigateBack();
        return true;
    }

    @Subscribe
    public final void onListSettingsDidChangeEvent(ListSettingsKey event) {
        event.getClass();
        this.refreshLocations();
    }

    @Subscribe
    public final void onShoppingListDidChangeEvent(ShoppingListDidChangeEvent event) {
        event.getClass();
        this.refreshLocations();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getString(R.string.edit_location_notifications_title);
        // The hold lasts while the screen is shown and is released in onPause.
        GeofenceManager.geofenceUpdatesHeld = true;
    }

    // asks for the foreground location permission first, otherwise opens the location search
    public final void requestLocationPermissions() {
        // Without fine location permission an explanation alert is shown, with
        // LocationPermissionSupplier as its action, and the search is not opened.
        if (!GeofenceManager.hasFineLocationPermission()) {
            DialogHelper.showAlert(requireContext(), getString(R.string.request_foreground_location_permissions_title),
                    getString(R.string.request_foreground_location_permissions_message), new LocationPermissionSupplier(this, 1));
            return;
        }
        Context context = requireContext();
        // Opens LocationSearchFragment through permissionLauncher so its result comes back to this
        // fragment.
        launchActivity(com.google.android.gms.internal.measurement.b5_2.b(context, ClassMappings.getClassReference(LocationSearchFragment.class), null), (e.c_2) permissionLauncher, null);
    }

    public final void refreshLocations() {
        BaseTable table = ShoppingListTable.instance;
        LazyValue locationIdLazy = this.locationIdLazy;
        ShoppingListWrapper list = (ShoppingListWrapper)table.getById((String)locationIdLazy.getValue());
        // A list that is not found shows an empty location list instead of failing.
        List notificationLocations = list != null ? list.getNotificationLocations() : EmptyList.INSTANCE;
        NotificationLocationsSection adapter = this.adapter;
        adapter.getClass();
        adapter.notificationLocations = notificationLocations;
        String listId = (String)locationIdLazy.getValue();
        // A null id throws NullPointerException here, after the locations were already assigned to
        // the adapter.
        listId.getClass();
        adapter.listID = listId;
        adapter.updateItems(true);
    }
}
