package com.lorribex.anylist;

import android.app.NotificationManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * The user has allowed full-screen alerts (the host's notification service never does, and a timer
 * starts only when they are allowed). Set for every test in robolectric.properties: the timers keep
 * the NotificationManager of the app's first start.
 */
@Implements(NotificationManager.class)
public class FullScreenAlertsAllowed extends ShadowNotificationManager {
    @Implementation
    protected boolean canUseFullScreenIntent() {
        return true;
    }
}
