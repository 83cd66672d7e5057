/*
 * Handles timer broadcasts that carry a "timer_id" extra. A cancel or dismiss action removes the
 * timer's notification, its TimerManager entry and its queued alerts. A completion action builds
 * an alarm-style notification with sound and vibration, moves the timer into TimerManager's
 * fallback map, queues a TimerCompletedEvent in TimerAlertCache and posts that event on the bus
 * last. Whether the main activity is visible picks the channel, and it decides between attaching a
 * full-screen lock-screen intent and launching the alert activity directly.
 */
package com.lorribex.anylist;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.lorribex.anylist.ui.timers.TimerAlertLockScreenActivity;

import app.timers.editor.NotificationSound;

import app.timers.editor.TimerIntentFactory;

import app.util2.AppLog;
import app.util2.MainActivityVisibility;

import jf.l_2;

import app.timers.editor.TimerAlertCache;

import m1.j_2;

import app.core.ActiveTimer;
import app.core.BaseTable;
import app.core.Recipe;
import app.core.RecipeStore;
import app.core.TimerManager;

import app.events.EventBusHolder;
import app.events.TimerCompletedEvent;

import app.search.ResourceStrings;

import app.list.display.AppNightMode;

public final class TimerAlarmReceiver extends BroadcastReceiver {

    // Notification vibration pattern: initial delay, then alternating vibrate/pause
    public static final long[] VIBRATION_PATTERN = {0, 500, 200, 500, 200, 500, 2000};

    /**
     * Branches on the action in a fixed order: an invalid id is dropped first, then the two
     * teardown actions, then anything other than completion is logged and ignored.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // -1 is the value when the extra is missing, so a broadcast with no id never reaches any
        // branch.
        int timerId = intent.getIntExtra("timer_id", -1);

        if (timerId == -1) {
            AppLog.log("[TimerAlert] Receiver: Invalid timer ID — dropping broadcast");
            return;
        }

        // Check for cancel/dismiss action
        if (action != null && (action.equals("com.lorribex.anylist.CANCEL_TIMER") || action.equals("com.lorribex.anylist.TIMER_DISMISS"))) {
            // Teardown handles both the live timer and its alert state, so a dismissed alarm
            // leaves nothing queued for later display.
            TimerManager.cancelNotification(timerId);
            TimerManager.removeTimer(timerId);
            // Removes every queued alert with this timer id, not just the first; the cast assumes
            // the cache holds only TimerCompletedEvent objects.
            TimerAlertCache.pendingAlerts.removeIf(alert -> ((TimerCompletedEvent) alert).timerId == timerId);
            return;
        }

        // Check for timer completion action
        if (action == null || !action.equals("com.lorribex.anylist.TIMER_COMPLETE")) {
            AppLog.log("[TimerAlert] Receiver: Unknown action " + action);
            return;
        }

        // Extract timer data
        String timerName = intent.getStringExtra("timer_name") != null
                ? intent.getStringExtra("timer_name")
                : "Timer";
        // Missing recipe id becomes an empty string rather than null, so the event and the intents
        // below always get a non-null value.
        String recipeId = intent.getStringExtra("recipe_id") != null
                ? intent.getStringExtra("recipe_id")
                : "";
        // Zero is the default, and the message logic below treats any step of 0 or less as "no
        // step".
        int stepNumber = intent.getIntExtra("step_number", 0);
        // May stay null; it is passed through unchanged to the event and every intent.
        String eventId = intent.getStringExtra("event_id");

        // Create event
        TimerCompletedEvent event = new TimerCompletedEvent(timerId, stepNumber, timerName, recipeId, eventId);

        // Determine surface: in-app or notification (background)
        boolean mainVisible = MainActivityVisibility.isMainActivityVisible();
        boolean inApp = mainVisible;

        // Move the timer to the fallback notifications, remove it and add to pending alerts
        ActiveTimer timer = (ActiveTimer) TimerManager.timers.get(timerId);
        // The timer is copied to fallbackNotifications before removeTimer, so its data survives
        // the removal; a timer not in the map still produces an alert.
        if (timer != null) {
            TimerManager.fallbackNotifications.put(timerId, timer);
        }
        TimerManager.removeTimer(timerId);
        // Queued before the notification is built, so the alert is recorded even if a later step
        // throws.
        TimerAlertCache.pendingAlerts.add(event);

        // Show notification and sound/vibration
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Uri soundUri = NotificationSound.getSoundUri(context);
        // Called before the channel id below is used in the notification.
        TimerManager.createNotificationChannels();

        // A visible app posts on "timer_active"; a background completion uses "timer_completion".
        String channelId = inApp ? "timer_active" : "timer_completion";

        // Content intent opening the timer alert screen
        Intent alertIntent = TimerIntentFactory.createTimerIntent(context, timerId, timerName, recipeId, stepNumber, eventId, true);
        alertIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Each timer reserves ten request codes so its PendingIntents stay distinct: for timerId 7
        // the content intent gets 71, dismiss 72, "Open App" 73 and the lock screen 74.
        int basePendingIntentRequestCode = timerId * 10;
        PendingIntent alertPendingIntent = TimerIntentFactory.createPendingIntent(alertIntent, context, basePendingIntentRequestCode + 1);

        // Build dismiss intent for cancel action
        Intent dismissIntent = new Intent(context, TimerAlarmReceiver.class);
        dismissIntent.setAction("com.lorribex.anylist.TIMER_DISMISS");
        dismissIntent.putExtra("timer_id", timerId);
        // Targets this receiver with TIMER_DISMISS, which the teardown branch above handles.
        PendingIntent dismissPendingIntent = PendingIntent.getBroadcast(
                context,
                basePendingIntentRequestCode + 2,
                dismissIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        String contentTitle = ResourceStrings.getFormattedString(new Object[]{timerName}, R.string.timer_completed_notification_title);
        String contentText;

        // The step-specific text needs both a recipe id and a positive step; otherwise the generic
        // completion message is used.
        if (!l_2.y(recipeId) && stepNumber > 0) {
            try {
                BaseTable recipeTable = RecipeStore.INSTANCE;
                Recipe recipe = (Recipe) recipeTable.getById(recipeId);
                // A recipe that is not found still gets the step-and-recipe text, using the
                // fallback name.
                String recipeName = recipe != null
                        ? recipe.getName()
                        : ResourceStrings.getString(R.string.recipe_fallback_name);
                contentText = ResourceStrings.getFormattedString(
                        new Object[]{stepNumber, recipeName}, R.string.timer_completed_notification_message_with_step_and_recipe);
            } catch (Exception e) {
                // If the lookup throws, the text falls back to the step number alone.
                contentText = ResourceStrings.getFormattedString(new Object[]{stepNumber}, R.string.timer_completed_notification_message_with_step);
            }
        } else {
            contentText = ResourceStrings.getString(R.string.timer_completed_notification_message);
        }

        // Build notification
        j_2 builder = new j_2(context, channelId);
        Notification baseNotification = builder.y;
        baseNotification.icon = R.drawable.ic_recipes_tab;
        builder.s = AppNightMode.getCurrentContext().getColor(R.color.defaultTintColor);
        builder.e = j_2.c(contentTitle);
        builder.f = j_2.c(contentText);
        builder.g = alertPendingIntent;
        builder.k = 1;
        builder.q = "alarm";
        builder.t = 1;
        builder.d(2, true);
        builder.o = true;
        builder.p = true;
        baseNotification.sound = soundUri;
        baseNotification.audioStreamType = 4;  // AudioManager.STREAM_ALARM
        baseNotification.audioAttributes = m1.i.a(m1.i.d(m1.i.c(m1.i.b(), 4), 4));
        baseNotification.vibrate = VIBRATION_PATTERN;

        // Add action buttons
        builder.a(
                android.R.drawable.ic_menu_delete,
                dismissPendingIntent,
                ResourceStrings.getString(R.string.timer_dismiss_action)
        );

        // Add "Open App" action button
        String openAppTitle = ResourceStrings.getString(R.string.timer_open_app_action);
        // Same target as the content intent, but request code +3 keeps it a separate PendingIntent
        // for the action button.
        Intent openAppIntent = TimerIntentFactory.createTimerIntent(context, timerId, timerName, recipeId, stepNumber, eventId, true);
        openAppIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent openAppPendingIntent = TimerIntentFactory.createPendingIntent(
                openAppIntent,
                context,
                basePendingIntentRequestCode + 3
        );
        builder.a(
                0, // No icon
                openAppPendingIntent,
                openAppTitle
        );

        // Full-screen lock screen intent only when the alert is not shown in-app
        if (!inApp) {
            // Carries the same extras as the timer intents so the lock-screen activity can show
            // the same timer.
            Intent lockScreenIntent = new Intent(context, TimerAlertLockScreenActivity.class);
            lockScreenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            lockScreenIntent.putExtra("timer_id", timerId);
            lockScreenIntent.putExtra("timer_name", timerName);
            lockScreenIntent.putExtra("recipe_id", recipeId);
            lockScreenIntent.putExtra("step_number", stepNumber);
            lockScreenIntent.putExtra("event_id", eventId);
            builder.h = TimerIntentFactory.createPendingIntent(lockScreenIntent, context, basePendingIntentRequestCode + 4);
            builder.d(128, true);
            if (Build.VERSION.SDK_INT >= 34) {
                notificationManager.canUseFullScreenIntent();
            }
        }

        // Show notification (with FLAG_INSISTENT so sound/vibration repeat until stopped)
        Notification notification = builder.b();
        notification.flags |= 4; // FLAG_INSISTENT
        // The timer id doubles as the notification id, so a later notification for the same id
        // replaces this one.
        notificationManager.notify(timerId, notification);

        // In-app: launch the alert activity directly
        if (inApp) {
            if (TimerManager.isFullScreenIntentDisabled() && TimerManager.isFullScreenIntentDisabled()) {
                try {
                    // Built with false as the last argument, unlike the notification intents,
                    // which pass true.
                    Intent launchIntent = TimerIntentFactory.createTimerIntent(context, timerId, timerName, recipeId, stepNumber, eventId, false);
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // NEW_TASK is required because startActivity is called from a receiver context
                    // rather than an activity.
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Integer.toHexString(launchIntent.getFlags());
                    context.startActivity(launchIntent);
                } catch (Exception e) {
                    // A failed launch is only logged; the notification posted above still stands.
                    AppLog.log("[TimerAlert] launchForeground: FAILED — " + e.getMessage());
                }
            }
        }

        // Post event for any listeners
        EventBusHolder.bus.post(event);
    }

}
