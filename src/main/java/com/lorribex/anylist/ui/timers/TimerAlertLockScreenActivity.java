/*
 * Shows completed timers in a full-screen TimerCompletedFragment that can appear over the lock
 * screen and wake the screen. The first reloadTimer takes its events from getPendingTimers. Later
 * calls drain the static TimerAlertCache.pendingAlerts list and return early when it is empty. New
 * events merge into an existing fragment by the same timerId rule as in TimerAlertActivity. Once
 * onResume finds the device unlocked, it passes active timers on to TimerAlertActivity when
 * TimerAlertCache.cacheAlerts returns true, and then finishes.
 */
package com.lorribex.anylist.ui.timers;

import android.app.KeyguardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.lorribex.anylist.R;

import app.util2.AppLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import collections.ListUtils;
import collections.CollectionUtils2;

import app.events.TimerCompletedEvent;

import app.timers.editor.CompletedTimersAdapter;
import app.timers.editor.TimerActivity;
import app.timers.editor.TimerAlertItem;
import app.timers.editor.TimerStateIdle;
import app.timers.editor.TimerAlertCache;
import app.timers.editor.TimerCompletedFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.core.TimerManager;

public final class TimerAlertLockScreenActivity extends TimerActivity {
    /**
     * Set at the end of onCreate. onDestroy clears it only while it still points at this instance,
     * so a newer alert's reference survives an older one's destruction. TimerAlertActivity uses it
     * to finish this screen.
     */
    public static TimerAlertLockScreenActivity activeInstance;
    /**
     * False until the first reloadTimer, and it decides which source supplies the events.
     */
    public boolean alertsDisplayed;

    @Override
    public final void reloadTimer() {
        TimerCompletedFragment existingFragment;
        List completedTimers;
        if (navigatingAway) {
            return;
        }
        if (this.alertsDisplayed) {
            // The shared list is copied and then cleared before use, so each cached alert is shown
            // by at most one reload.
            ArrayList arrayList = TimerAlertCache.pendingAlerts;
            List pendingCopy = ListUtils.toList(arrayList);
            arrayList.clear();
            completedTimers = pendingCopy;
            if (completedTimers.isEmpty()) {
                return;
            }
        } else {
            completedTimers = getPendingTimers();
        }
        // Set before the state checks, so even a reload dropped below switches later calls to the
        // cache.
        this.alertsDisplayed = true;
        if (isDestroyed() || isFinishing() || getSupportFragmentManager().isStateSaved()) {
            isDestroyed();
            isFinishing();
            getSupportFragmentManager().getClass();
            return;
        }
        completedTimers.size();
        Fragment foundFragment = getSupportFragmentManager().findFragmentByTag("timer_completed_fullscreen");
        if (foundFragment instanceof TimerCompletedFragment) {
            existingFragment = (TimerCompletedFragment) foundFragment;
        } else {
            existingFragment = null;
        }
        if (existingFragment == null) {
            // With no fragment and nothing to show, the activity closes.
            if (completedTimers.isEmpty()) {
                finish();
                return;
            }
            ArrayList arrayList2 = new ArrayList(CollectionUtils2.sizeOrDefault(completedTimers, 10));
            Iterator it = completedTimers.iterator();
            while (it.hasNext()) {
                TimerCompletedEvent timerCompletedEvent = (TimerCompletedEvent) it.next();
                arrayList2.add(new TimerAlertItem(timerCompletedEvent.timerId, timerCompletedEvent.stepNumber, timerCompletedEvent.displayName, timerCompletedEvent.recipeId, timerCompletedEvent.eventId));
            }
            ArrayList<? extends Parcelable> arrayList3 = new ArrayList(arrayList2);
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("timers", arrayList3);
            TimerCompletedFragment fullScreenFragment = new TimerCompletedFragment();
            fullScreenFragment.setArguments(bundle);
            try {
                FragmentManager fragmentManager = getSupportFragmentManager();
                fragmentManager.getClass();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // replace puts the fragment into the container from the layout set in onCreate;
                // the tag lets later reloads find it.
                transaction.replace(R.id.fullscreen_fragment_container, fullScreenFragment, "timer_completed_fullscreen");
                // Committed immediately (commitNow), so it is never queued on the back stack.
                transaction.commitNow();
                return;
            } catch (Exception e) {
                // A failure is only logged, and the activity stays open.
                AppLog.error("TimerAlertLockScreenActivity: Error showing full-screen fragment: " + e.getMessage());
                return;
            }
        }
        // A timerId already listed is not re-added; refreshTimers(false) runs if
        // TimerManager.getTimer returns null for it. New ids are appended and followed by
        // refreshTimers(true).
        Iterator it2 = completedTimers.iterator();
        outer:
        while (it2.hasNext()) {
            TimerCompletedEvent timerCompletedEvent2 = (TimerCompletedEvent) it2.next();
            int i = timerCompletedEvent2.timerId;
            String str = timerCompletedEvent2.displayName;
            String str2 = timerCompletedEvent2.recipeId;
            int i2 = timerCompletedEvent2.stepNumber;
            String str3 = timerCompletedEvent2.eventId;
            ArrayList arrayList4 = existingFragment.timers;
            if (arrayList4 == null || !arrayList4.isEmpty()) {
                Iterator it3 = arrayList4.iterator();
                while (it3.hasNext()) {
                    if (((TimerAlertItem) it3.next()).timerId == i) {
                        TimerManager timerAlertManager = TimerManager.INSTANCE;
                        if (TimerManager.getTimer(i) == null) {
                            CompletedTimersAdapter adapter = existingFragment.adapter;
                            adapter.timerStates.put(i, TimerStateIdle.INSTANCE);
                            existingFragment.refreshTimers(false);
                        }
                        continue outer;
                    }
                }
            }
            arrayList4.add(new TimerAlertItem(i, i2, str, str2, str3));
            existingFragment.refreshTimers(true);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The theme has to be set before super.onCreate to apply to this window.
        setTheme(R.style.TimerAlertTheme_FullScreen);
        getIntent().getIntExtra("timer_id", -1);
        getTaskId();
        isTaskRoot();
        super.onCreate(bundle);
        setContentView(R.layout.activity_timer_alert_fullscreen);
        if (isFinishing()) {
            return;
        }
        // Lets the window show above the keyguard and turn the screen on when the alert starts.
        setShowWhenLocked(true);
        setTurnScreenOn(true);
        reloadTimer();
        activeInstance = this;
    }

    @Override
    public final void onDestroy() {
        isFinishing();
        if (activeInstance == this) {
            activeInstance = null;
        }
        super.onDestroy();
    }

    /**
     * While the keyguard is locked, the alert stays. After unlock, the active TimerManager timers
     * go to TimerAlertCache.cacheAlerts, and only a true result opens TimerAlertActivity with
     * from_app_launch false. This activity finishes either way, including when no timers remain.
     */
    @Override
    public final void onResume() {
        super.onResume();
        Object systemService = getSystemService("keyguard");
        systemService.getClass();
        if (((KeyguardManager) systemService).isKeyguardLocked()) {
            return;
        }
        TimerManager timerAlertManager = TimerManager.INSTANCE;
        List activeTimers = ListUtils.toList(TimerManager.timers.values());
        if (!activeTimers.isEmpty()) {
            activeTimers.size();
            if (TimerAlertCache.cacheAlerts(activeTimers)) {
                Intent intent = new Intent(this, (Class<?>) TimerAlertActivity.class);
                intent.putExtra("from_app_launch", false);
                intent.addFlags(603979776);
                startActivity(intent);
            }
        }
        finish();
    }
}
