// Stand-in for Play services location's GeofencingEvent (Play services is not served): the transition and the regions that the geofencing stand-in (a7.c_2) reports in its intent.
package com.google.android.gms.location;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public final class GeofencingEvent {
    public static final String EXTRA_TRANSITION = "com.google.android.location.intent.extra.transition";
    public static final String EXTRA_GEOFENCE_IDS = "com.google.android.location.intent.extra.geofence_list";

    private final int transition;
    private final List<a7.k_2> geofences;

    private GeofencingEvent(int transition, List<a7.k_2> geofences) {
        this.transition = transition;
        this.geofences = geofences;
    }

    /** The event in the intent, or null when the intent holds none. */
    public static GeofencingEvent fromIntent(Intent intent) {
        ArrayList<String> ids = intent.getStringArrayListExtra(EXTRA_GEOFENCE_IDS);
        if (ids == null) {
            return null;
        }
        List<a7.k_2> geofences = new ArrayList<>();
        for (String id : ids) {
            a7.k_2 region = a7.c_2.regions.get(id);
            if (region != null) {
                geofences.add(region);
            }
        }
        return new GeofencingEvent(intent.getIntExtra(EXTRA_TRANSITION, -1), geofences);
    }

    public boolean hasError() {
        return transition == -1;
    }

    /** 1 enter, 2 exit, 4 dwell. */
    public int getGeofenceTransition() {
        return transition;
    }

    public List<a7.k_2> getTriggeringGeofences() {
        return geofences;
    }
}
