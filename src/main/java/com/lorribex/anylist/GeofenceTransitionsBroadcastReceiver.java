package com.lorribex.anylist;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.location.GeofencingEvent;
import com.lorribex.anylist.ui.MainActivity;

import account.CurrentUser;
import app.core.IngredientItemFactory;
import app.core.ListRepository;
import app.core.ShoppingListTable;
import app.core.ShoppingListWrapper;
import pcov.proto.Model;

/**
 * Gets the geofencing service's transitions for the regions GeofenceManager adds: one per store
 * location of a list with location reminders on, named by the location's identifier. Arriving at
 * (or staying at) a store posts the reminder of each list that has the store among its locations;
 * a tap on it opens the list.
 */
public class GeofenceTransitionsBroadcastReceiver extends BroadcastReceiver {
    public static final String CHANNEL_ID = "location_reminders";

    @Override
    public void onReceive(Context context, Intent intent) {
        GeofencingEvent event = GeofencingEvent.fromIntent(intent);
        // Leaving a store (2) reminds of nothing; with nobody signed in there are no lists.
        if (event == null || event.hasError() || event.getGeofenceTransition() == 2 || CurrentUser.currentUser == null) {
            return;
        }
        for (a7.k_2 geofence : event.getTriggeringGeofences()) {
            for (Object object : ShoppingListTable.instance.allObjects(null, null, false)) {
                ShoppingListWrapper list = (ShoppingListWrapper) object;
                if (!ListRepository.INSTANCE.isLocationNotificationsEnabled(list.getIdentifier())) {
                    continue;
                }
                for (Model.PBNotificationLocation location : (Iterable<Model.PBNotificationLocation>) list.getNotificationLocations()) {
                    if (location.getIdentifier().equals(geofence.requestId)) {
                        showReminder(context, list, location);
                    }
                }
            }
        }
    }

    /** The list's reminder: its name, the store and what is left on it; a tap opens the list. */
    public static void showReminder(Context context, ShoppingListWrapper list, Model.PBNotificationLocation location) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                context.getString(R.string.location_reminders_channel_name), NotificationManager.IMPORTANCE_HIGH));
        Intent open = new Intent(context, MainActivity.class).putExtra("list-id", list.getIdentifier())
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int id = (list.getIdentifier() + location.getIdentifier()).hashCode();
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_list_location_flag)
                .setContentTitle(list.getName())
                .setContentText(context.getString(R.string.location_reminder_message, location.getName(),
                        IngredientItemFactory.INSTANCE.getItemSummary(list.getIdentifier())))
                .setContentIntent(PendingIntent.getActivity(context, id, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true)
                .build();
        manager.notify(id, notification);
    }
}
