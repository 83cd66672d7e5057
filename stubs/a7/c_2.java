// Stand-in for Play services location's GeofencingClient (shortened name; Play services is not served): it keeps the regions the app adds, each with the intent it reports to, and a test reports where the device is (enter).
package a7;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.GeofencingEvent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class c_2 extends j6.e_2 {
    /** The location services Api. */
    public static final h3.e_2 i = new h3.e_2("LocationServices.API");

    /** The regions added (an added request id replaces the region it had), and the intent each reports to. */
    public static final Map<String, k_2> regions = new LinkedHashMap<>();
    public static final Map<String, PendingIntent> targets = new LinkedHashMap<>();

    public c_2(Context context, Object activity, h3.e_2 api, j6.a_2 options, j6.d_2 settings) {
        super(context, activity, api, options, settings);
    }

    /** addGeofences (the call e5.c_2(3, request, intent)): the request's regions are kept; the task stays pending. */
    @Override
    public r7.m_2 b(int kind, Object call) {
        Object[] args = call instanceof e5.c_2 ? ((e5.c_2) call).args : new Object[0];
        if (args.length == 3 && args[1] instanceof h7.a_2 && args[2] instanceof PendingIntent) {
            for (Object geofence : ((h7.a_2) args[1]).geofences) {
                regions.put(((k_2) geofence).requestId, (k_2) geofence);
                targets.put(((k_2) geofence).requestId, (PendingIntent) args[2]);
            }
        }
        return super.b(kind, call);
    }

    /**
     * A test's report that the device is at this point (what the location service would detect): each region
     * around it reports the transition it asked for (enter, else dwell) to its intent.
     */
    public static void enter(Context context, double latitude, double longitude) throws PendingIntent.CanceledException {
        for (k_2 region : new ArrayList<>(regions.values())) {
            if (distance(latitude, longitude, region.latitude, region.longitude) > region.radius) {
                continue;
            }
            ArrayList<String> ids = new ArrayList<>();
            ids.add(region.requestId);
            Intent event = new Intent()
                    .putExtra(GeofencingEvent.EXTRA_TRANSITION, (region.transitionTypes & 1) != 0 ? 1 : 4)
                    .putStringArrayListExtra(GeofencingEvent.EXTRA_GEOFENCE_IDS, ids);
            targets.get(region.requestId).send(context, 0, event);
        }
    }

    /** The great-circle distance in meters. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371009.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
