/*
 * Shows completed timers in a TimerListDialog hosted by this activity and keeps the dialog's list
 * current as more timers finish. reloadTimer turns the TimerCompletedEvents from getPendingTimers
 * into TimerAlertItems. With no dialog yet, it creates one, or finishes when there is nothing to
 * show; otherwise it appends unseen timers and marks shown ones idle once TimerManager no longer
 * has them. In onCreate, a notification tap that made this activity the root of its task rebuilds
 * the task with MainActivity beneath a fresh alert. Other taps or app launches first cancel
 * notifications and close TimerAlertLockScreenActivity, then the list is loaded.
 */
package com.lorribex.anylist.ui.timers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.lorribex.anylist.ui.MainActivity;

import app.util2.AppLog;

import java.util.ArrayList;
import java.util.Iterator;

import app.timers.editor.TimerIntentFactory;

import collections.ListUtils;
import collections.CollectionUtils2;

import app.events.TimerCompletedEvent;

import app.timers.editor.CompletedTimersAdapter;
import app.timers.editor.TimerActivity;
import app.timers.editor.TimerAlertItem;
import app.timers.editor.TimerStateIdle;
import app.timers.editor.TimerAlertCache;
import app.timers.editor.TimerListDialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.core.TimerManager;

import logging.Logger2;

public final class TimerAlertActivity extends TimerActivity {
    /**
     * Set at the end of onCreate and cleared in onDestroy without checking which instance is being
     * destroyed.
     */
    public static TimerAlertActivity activeInstance;

    @Override
    public final void reloadTimer() {
        TimerListDialog existingFragment;
        // navigatingAway comes from TimerActivity; once it is set, reloads are ignored.
        if (navigatingAway) {
            return;
        }
        ArrayList completedTimers = getPendingTimers();
        // Fragment transactions are not allowed after state is saved, so the reload is dropped in
        // any of these states.
        if (isDestroyed() || isFinishing() || getSupportFragmentManager().isStateSaved()) {
            isDestroyed();
            isFinishing();
            getSupportFragmentManager().getClass();
            return;
        }
        completedTimers.size();
        Fragment foundFragment = getSupportFragmentManager().findFragmentByTag("timer_completed");
        if (foundFragment instanceof TimerListDialog) {
            existingFragment = (TimerListDialog) foundFragment;
        } else {
            existingFragment = null;
        }
        if (existingFragment == null) {
            // With no dialog and nothing pending there is nothing to show, so the activity closes.
            if (completedTimers.isEmpty()) {
                finish();
                return;
            }
            // Each event is copied into a TimerAlertItem and handed to the dialog as the "timers"
            // Parcelable list in its arguments.
            ArrayList arrayList = new ArrayList(CollectionUtils2.sizeOrDefault(completedTimers, 10));
            int size = completedTimers.size();
            int i = 0;
            while (i < size) {
                Object obj = completedTimers.get(i);
                i++;
                TimerCompletedEvent timerCompletedEvent = (TimerCompletedEvent) obj;
                arrayList.add(new TimerAlertItem(timerCompletedEvent.timerId, timerCompletedEvent.stepNumber, timerCompletedEvent.displayName, timerCompletedEvent.recipeId, timerCompletedEvent.eventId));
            }
            ArrayList<? extends Parcelable> arrayList2 = new ArrayList(arrayList);
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("timers", arrayList2);
            TimerListDialog dialogFragment = new TimerListDialog();
            dialogFragment.setArguments(bundle);
            try {
                FragmentManager fragmentManager = getSupportFragmentManager();
                fragmentManager.getClass();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Added without a container under the tag the lookup above searches for, so later
                // reloads update this dialog instead of adding a second one.
                transaction.add(dialogFragment, "timer_completed");
                // A fresh transaction is committed immediately (commitNow), so it is never queued on
                // the back stack.
                transaction.commitNow();
                return;
            } catch (Exception e) {
                AppLog.error("TimerAlertActivity: Error showing dialog fragment: " + e.getMessage());
                return;
            }
        }
        // Merge path: an event whose timerId is already listed is not added again, and
        // refresh(false) runs if TimerManager.getTimer returns null for it. Other events are
        // appended with refresh(true). Example: with ids [3] shown and events 3 and 5, id 3 only
        // has its state checked and 5 is appended, giving [3, 5].
        CompletedTimersAdapter adapter = existingFragment.adapter;
        ArrayList shownTimers = existingFragment.timers;
        Iterator it = completedTimers.iterator();
        outer:
        while (it.hasNext()) {
            TimerCompletedEvent timerCompletedEvent2 = (TimerCompletedEvent) it.next();
            int i2 = timerCompletedEvent2.timerId;
            String str = timerCompletedEvent2.displayName;
            String str2 = timerCompletedEvent2.recipeId;
            int i3 = timerCompletedEvent2.stepNumber;
            String str3 = timerCompletedEvent2.eventId;
            // An empty shown list skips the scan, so every event is appended.
            if (shownTimers == null || !shownTimers.isEmpty()) {
                Iterator it2 = shownTimers.iterator();
                while (it2.hasNext()) {
                    if (((TimerAlertItem) it2.next()).timerId == i2) {
                        TimerManager timerAlertManager = TimerManager.INSTANCE;
                        if (TimerManager.getTimer(i2) == null) {
                            adapter.timerStates.put(i2, TimerStateIdle.INSTANCE);
                            adapter.timers = shownTimers;
                            adapter.refresh(false);
                        }
                        // Moves to the next event once a match is handled, whether or not its
                        // state changed.
                        continue outer;
                    }
                }
            }
            shownTimers.add(new TimerAlertItem(i2, i3, str, str2, str3));
            adapter.timers = shownTimers;
            adapter.refresh(true);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Extras are read before super.onCreate, which may finish the activity.
        int intExtra = getIntent().getIntExtra("timer_id", -1);
        boolean booleanExtra = getIntent().getBooleanExtra("from_user_tap", false);
        boolean booleanExtra2 = getIntent().getBooleanExtra("from_app_launch", false);
        isTaskRoot();
        super.onCreate(bundle);
        if (isFinishing()) {
            return;
        }
        // Current TimerManager timers are cached first. A missing name falls back to "Timer" and a
        // missing recipe id to "". startActivities then stacks MainActivity beneath a new alert
        // intent, so Back leads to the main screen, and this instance finishes.
        if (isTaskRoot() && booleanExtra) {
            ArrayList arrayList = TimerAlertCache.pendingAlerts;
            TimerManager timerAlertManager = TimerManager.INSTANCE;
            TimerAlertCache.cacheAlerts(ListUtils.toList(TimerManager.timers.values()));
            String stringExtra = getIntent().getStringExtra("timer_name");
            if (stringExtra == null) {
                stringExtra = "Timer";
            }
            String str = stringExtra;
            String recipeId = getIntent().getStringExtra("recipe_id");
            if (recipeId == null) {
                recipeId = "";
            }
            Intent alertIntent = TimerIntentFactory.createTimerIntent(this, intExtra, str, recipeId, getIntent().getIntExtra("step_number", 0), getIntent().getStringExtra("event_id"), true);
            ArrayList arrayList2 = new ArrayList();
            arrayList2.add(new Intent(this, (Class<?>) MainActivity.class));
            arrayList2.add(alertIntent);
            if (!arrayList2.isEmpty()) {
                Intent[] intentArr = (Intent[]) arrayList2.toArray(new Intent[0]);
                // Only the bottom MainActivity intent gets the extra flags.
                intentArr[0] = new Intent(intentArr[0]).addFlags(268484608);
                startActivities(intentArr, null);
                finish();
                return;
            }
            Logger2.report("No intents added to TaskStackBuilder; cannot startActivities");
            return;
        }
        // A tap or app launch clears notifications and closes a live lock-screen alert.
        if (booleanExtra || booleanExtra2) {
            TimerManager.cancelAllNotifications();
            int intExtra2 = getIntent().getIntExtra("timer_id", -1);
            if (intExtra2 != -1) {
                TimerManager.cancelNotification(intExtra2);
            }
            Activity activity = TimerAlertLockScreenActivity.activeInstance;
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                activity.finish();
            }
        }
        reloadTimer();
        activeInstance = this;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        activeInstance = null;
    }

    /**
     * Only clears notifications; the timer list is not reloaded here.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        intent.getClass();
        super.onNewIntent(intent);
        int intExtra = intent.getIntExtra("timer_id", -1);
        boolean booleanExtra = intent.getBooleanExtra("from_user_tap", false);
        boolean booleanExtra2 = intent.getBooleanExtra("from_app_launch", false);
        if (booleanExtra || booleanExtra2) {
            TimerManager.cancelAllNotifications();
            int intExtra2 = getIntent().getIntExtra("timer_id", -1);
            if (intExtra2 != -1) {
                TimerManager.cancelNotification(intExtra2);
            }
        }
    }
}
