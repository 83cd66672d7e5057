// Stand-in for the receiver of the geofencing service's transitions (Play services location is not served and the host has no geofencing service, so no transition arrives).
package com.lorribex.anylist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GeofenceTransitionsBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
