/*
 * Acts for a NotificationLocationsFragment, with the mode picking the action. Mode 0 returns the
 * list ID read from the bundle in n0, or logs an error and returns null. Mode 1 requests fine and
 * coarse location with request code 200, and any other mode requests background location with code
 * 201. Both permission modes return Unit.
 */
package app.ui.lists;

import android.os.BaseBundle;

import app.inject.Supplier;
import kotlin.Unit;
import logging.Logger2;

public final class LocationPermissionSupplier implements Supplier {
    @Override
    public final Object get() {
        switch (this.mode) {
            case 0: {
                BaseBundle arguments = this.fragment.n0;
                if (arguments != null) {
                    String listID = arguments.getString("com.lorribex.anylist.list_id");
                    if (listID != null) {
                        return listID;
                    }
                }
                Logger2.logError("LIST_ID_KEY must not be null");
                return null;
            }
            case 1: {
                String[] permissions = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
                // The distinct request codes let the fragment's permission-result callback tell
                // the foreground request (200) from the background one (201).
                this.fragment.requestPermissions(permissions, 200);
                break;
            }
            default: {
                String[] permissions = new String[]{"android.permission.ACCESS_BACKGROUND_LOCATION"};
                this.fragment.requestPermissions(permissions, 201);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    public LocationPermissionSupplier(NotificationLocationsFragment listSettingsFragment, int mode) {
        this.mode = mode;
        this.fragment = listSettingsFragment;
    }

    public final int mode;
    public final NotificationLocationsFragment fragment;
}
