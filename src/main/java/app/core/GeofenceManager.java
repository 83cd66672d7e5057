/*
 * Registers geofences for the notification locations of shopping lists that have location
 * notifications enabled, only when a current user exists and CurrentUser.isPremiumUser() is true.
 * updateGeofences walks every list in ShoppingListTable, checks fine and background location
 * permission, builds one dwell geofence per location, and hands the whole batch to a geofencing
 * client with the shared PendingIntent. The handlers for list, list-settings, subscription and
 * first-start events re-run it unless the static geofenceUpdatesHeld flag is set.
 * countNotificationLocations counts distinct locations over the same lists without any user or
 * permission checks.
 */
package app.core;

import android.app.PendingIntent;
import android.os.Build;

import app.ui.EmptyHolder;

import transforms.JoinTransform;

import com.lorribex.anylist.AnyListApp;

import app.shopping.AppContextProvider;

import app.mealplan.MultiDispatchListener;

import app.crypto.GroceryLogger;

import app.events.EventBusHolder;

import logging.Logger2;

import account.CurrentUser;
import account.UserSubscriptionChangeEvent;

import app.list.display.LocationHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import pcov.proto.Model;

public final class GeofenceManager {
    public static final GeofenceManager instance = new GeofenceManager();
    /**
     * While true, all four event handlers skip re-registration; calling updateGeofences directly
     * ignores this flag.
     */
    public static boolean geofenceUpdatesHeld;
    /**
     * Its value is cast to the PendingIntent passed with every geofencing request.
     */
    public static final me.i pendingIntent = new me.i(new ValueFactory(9));

    /**
     * Below API level 29 Android has no separate background location permission, so it counts as
     * granted.
     */
    public static boolean hasBackgroundLocationPermission() {
        if (Build.VERSION.SDK_INT < 29) {
            return true;
        }
        // 0 means the permission is granted
        return m1.a_2.a(AppContextProvider.getApp(), "android.permission.ACCESS_BACKGROUND_LOCATION") == 0;
    }

    public static boolean hasFineLocationPermission() {
        return m1.a_2.a(AppContextProvider.getApp(), "android.permission.ACCESS_FINE_LOCATION") == 0;
    }

    /**
     * showPermissionPrompt only decides whether a missing permission posts a request event; in
     * both cases registration stops without registering anything.
     */
    public static void updateGeofences(boolean showPermissionPrompt) {
        CurrentUser currentUser = CurrentUser.current;
        if (currentUser != null) {
            if (currentUser != null) {
                if (CurrentUser.isPremiumUser()) {
                    boolean fineLocationPermission = hasFineLocationPermission();
                    boolean backgroundLocationPermission = hasBackgroundLocationPermission();
                    ArrayList arrayList = new ArrayList<>();
                    // Every stored list is visited; lists with location notifications off
                    // contribute no geofences.
                    for (Object listObject : ShoppingListTable.instance.allObjects(null, null, false)) {
                        ShoppingListWrapper shoppingListWrapper = (ShoppingListWrapper) listObject;
                        if (!ListRepository.INSTANCE.isLocationNotificationsEnabled(shoppingListWrapper.getIdentifier())) {
                            continue;
                        }
                        List<Model.PBNotificationLocation> notificationLocationsList = (List<Model.PBNotificationLocation>) shoppingListWrapper.getNotificationLocations();
                        for (Model.PBNotificationLocation location : notificationLocationsList) {
                            // The permission checks sit inside the location loop, so they run only
                            // once some enabled list has a location. A missing permission returns
                            // at once and drops every geofence collected so far.
                            if (!fineLocationPermission) {
                                if (showPermissionPrompt) {
                                    EventBusHolder.bus.post(new core.ForegroundLocationPermissionRequest());
                                }
                                return;
                            }
                            if (!backgroundLocationPermission) {
                                if (showPermissionPrompt) {
                                    EventBusHolder.bus.post(new core.BackgroundLocationPermissionRequest());
                                }
                                return;
                            }
                            String identifier = location.getIdentifier();
                            l6.y_2.h(identifier, "Request ID can't be set to null");
                            double latitude = location.getLatitude();
                            double longitude = location.getLongitude();
                            // Negating the lower-bound comparison keeps both ends inclusive:
                            // exactly -90.0 or 90.0 is valid, and so are -180.0 and 180.0 for
                            // longitude.
                            boolean validLatitude = !(latitude < -90.0) && latitude <= 90.0;
                            // The capacity is the number's text length plus the 18 characters of
                            // "Invalid latitude: "; the longitude message adds 19 for its longer
                            // prefix.
                            int latitudeMessageLength = String.valueOf(latitude).length() + 18;
                            l6.y_2.a(new StringBuilder(latitudeMessageLength).append("Invalid latitude: ").append(latitude).toString(), validLatitude);
                            boolean validLongitude = !(longitude < -180.0) && longitude <= 180.0;
                            int longitudeMessageLength = String.valueOf(longitude).length() + 19;
                            l6.y_2.a(new StringBuilder(longitudeMessageLength).append("Invalid longitude: ").append(longitude).toString(),
                                    validLongitude);
                            int radiusMessageLength = String.valueOf(150.0F).length() + 16;
                            new StringBuilder(radiusMessageLength);
                            // Dwell-transition circle of 150 m that never expires, with a 30 s loitering delay
                            arrayList.add(new a7.k_2(identifier, 4, (short) 1, latitude, longitude, 150.0F, -1L, 0, 30000));
                        }
                    }
                    // No request is built when no enabled list has a location, so the client is
                    // never called with an empty batch.
                    if (!arrayList.isEmpty()) {
                        ArrayList geofences = new ArrayList<>();
                        for (Object geofenceObject : arrayList) {
                            a7.k_2 geofence = (a7.k_2) geofenceObject;
                            l6.y_2.a("Geofence must be created using Geofence.Builder.", Objects.nonNull(geofence));
                            geofences.add(geofence);
                        }
                        l6.y_2.a("No geofence has been added to this request.", !geofences.isEmpty());
                        ArrayList geofencesCopy = new ArrayList<>(geofences);
                        h7.a_2 geofencingRequest = new h7.a_2(null, geofencesCopy, 4);
                        AnyListApp app = AppContextProvider.getApp();
                        j6.d_2 settings = j6.d_2.b;
                        h3.e_2 api = a7.c_2.i;
                        j6.a_2 options = j6.b_2.a;
                        j6.e_2 geofencingClient = new a7.c_2(app, null, api, options, settings);
                        PendingIntent intent = (PendingIntent) pendingIntent.getValue();
                        b2.j_2 callBuilder = b2.j_2.d();
                        callBuilder.d = new e5.c_2(3, geofencingRequest, intent);
                        callBuilder.c = 2424;
                        r7.m_2 task = geofencingClient.b(1, callBuilder.b());
                        MultiDispatchListener successListener = new MultiDispatchListener(new JoinTransform(20), 29);
                        h0.e_2 mainExecutor = r7.h_2.a;
                        // Both listeners run on the same executor; one handles success and the
                        // other failure of the registration task.
                        task.d(mainExecutor, successListener);
                        task.c(mainExecutor, new GroceryLogger(27));
                    }
                }
            } else {
                Logger2.reportError("currentUser should only be called when a user exists (check currentUserExists property)");
            }
        }
    }

    // Counts the distinct notification locations of all lists with location notifications enabled
    public static int countNotificationLocations() {
        // Deduplication is a linear scan using LocationHelpers.isSameLocation. Two lists sharing
        // one location plus a third list with another location give 2. Cost grows with the square
        // of the location count.
        ArrayList uniqueLocations = new ArrayList<>();
        for (Object listObject : ShoppingListTable.instance.allObjects(null, null, false)) {
            ShoppingListWrapper shoppingListWrapper = (ShoppingListWrapper) listObject;
            if (!ListRepository.INSTANCE.isLocationNotificationsEnabled(shoppingListWrapper.getIdentifier())) {
                continue;
            }
            nextLocation:
            for (Model.PBNotificationLocation location : (List<Model.PBNotificationLocation>) shoppingListWrapper.getNotificationLocations()) {
                for (Object existing : uniqueLocations) {
                    if (LocationHelpers.isSameLocation((Model.PBNotificationLocation) existing, location)) {
                        // The labelled continue moves to the next candidate on the first match, so
                        // each location is added at most once.
                        continue nextLocation;
                    }
                }
                uniqueLocations.add(location);
            }
        }
        return uniqueLocations.size();
    }

    /**
     * Each handler re-registers with permission prompts enabled unless geofenceUpdatesHeld is set.
     */
    @dh.j_2
    public final void onListSettingsDidChangeEvent(ListSettingsKey event) {
        if (!geofenceUpdatesHeld) {
            updateGeofences(true);
        }
    }

    @dh.j_2
    public final void onMainActivityFirstStart(EmptyHolder event) {
        if (!geofenceUpdatesHeld) {
            updateGeofences(true);
        }
    }

    /**
     * Any list change, including edits to a list's notification locations, rebuilds and
     * re-registers the full set.
     */
    @dh.j_2
    public final void onShoppingListDidChangeEvent(ShoppingListDidChangeEvent event) {
        if (!geofenceUpdatesHeld) {
            updateGeofences(true);
        }
    }

    @dh.j_2
    public final void onUserSubscriptionDidChange(UserSubscriptionChangeEvent event) {
        // updateGeofences adds nothing once the premium check fails, and it removes nothing
        // already registered.
        if (!geofenceUpdatesHeld) {
            updateGeofences(true);
        }
    }
}
