// Stand-in for Google Maps' bundle helper (the decompiled code names it so; Maps is not served): copies the map's saved state between bundles.
package mapsremote;

import android.os.Bundle;

public final class BundleUtil {
    /** The key the map view's state is saved under. */
    public static final String MAP_STATE_KEY = "MapViewState";

    private BundleUtil() {
    }

    public static void copyMapState(Bundle from, Bundle to) {
        if (from == null || to == null) {
            return;
        }
        Bundle state = from.getBundle(MAP_STATE_KEY);
        if (state != null) {
            to.putBundle(MAP_STATE_KEY, state);
        }
    }
}
