package com.lorribex.anylist;

import android.app.ActivityManager;
import android.app.Application;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.lorribex.anylist.monitors.ApplicationStateMonitor;

import java.util.Calendar;

import account.CurrentUser;
import app.core.GeofenceManager;
import app.core.UserDefaults;
import app.events.AnalyticsTracker;
import app.events.EventBusHolder;
import app.list.display.AppNightMode;
import app.timers.editor.TimerAlertLauncher;
import app.util2.AuthHelper;
import app.widget.WidgetUpdater;
import billing.purchase.BillingClientHolder;
import app.list.display.SharedInstance;
import kc.MixpanelAPI;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The application. Callers reach it anywhere through {@link #instance} (and {@link #INSTANCE},
 * the same object), which is set as soon as Android creates it.
 */
public final class AnyListApp extends Application {
    public static AnyListApp instance;
    public static AnyListApp INSTANCE;

    /** The recents-screen label, icon and colour that every activity sets (DispatchTask case 16 builds the same). */
    public final Lazy<ActivityManager.TaskDescription> taskDescription = LazyKt.lazy(() ->
            new ActivityManager.TaskDescription(getApplicationInfo().nonLocalizedLabel == null ? null
                    : getApplicationInfo().nonLocalizedLabel.toString(), R.drawable.ic_task_switcher, Color.parseColor("#169bd9")));

    private final Handler dayChangeHandler = new Handler(Looper.getMainLooper());
    private final Runnable dayChange = () -> {
        // As DeferredTask case 24: the day-change event goes out, then the next midnight is awaited.
        EventBusHolder.bus.post(SharedInstance.INSTANCE);
        start();
    };

    /** Waits for the next local midnight, when the day-change event (SharedInstance) is posted. */
    public void start() {
        Calendar midnight = Calendar.getInstance();
        midnight.add(Calendar.DAY_OF_YEAR, 1);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        dayChangeHandler.removeCallbacks(dayChange);
        dayChangeHandler.postDelayed(dayChange, midnight.getTimeInMillis() - System.currentTimeMillis());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        INSTANCE = this;
        // Foreground and background come from the whole process's lifecycle.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(ApplicationStateMonitor.instance);
        start();
        // The analytics client that the trackers read (a stand-in here: it sends nothing).
        AnalyticsTracker.mixpanel = new MixpanelAPI();
        // The billing client (a stand-in here: Play billing answers unavailable, nothing is bought).
        BillingClientHolder.setup(this);
        // The home-screen widgets redraw on the data, account and sync events (once per process).
        if (!EventBusHolder.bus.isRegistered(WidgetUpdater.INSTANCE)) {
            EventBusHolder.bus.register(WidgetUpdater.INSTANCE);
        }
        // The store regions of the lists' location reminders follow the lists, their settings and the subscription.
        if (!EventBusHolder.bus.isRegistered(GeofenceManager.instance)) {
            EventBusHolder.bus.register(GeofenceManager.instance);
        }
        // The alert screen of timers that ended while the app was away opens when it comes back (notifications off).
        if (!EventBusHolder.bus.isRegistered(TimerAlertLauncher.INSTANCE)) {
            EventBusHolder.bus.register(TimerAlertLauncher.INSTANCE);
        }
        // The user signed in last time, with their data, when there is one.
        AuthHelper.restoreUser(false);
        // Each start of the app counts a launch of the signed-in user's (the lists screen's promotions read it).
        if (CurrentUser.currentUser != null) {
            UserDefaults.INSTANCE.setInt(UserDefaults.INSTANCE.getInt("ALLaunchCountKey") + 1, "ALLaunchCountKey");
        }
        // The appearance the user chose (kept with the user's data) applies from the start.
        AppNightMode.setNightMode(AppNightMode.getDefaultNightMode());
    }
}
