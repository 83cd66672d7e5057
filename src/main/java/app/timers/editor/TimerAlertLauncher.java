/*
 * Opens TimerAlertActivity for timers held in TimerManager.fallbackNotifications when notification
 * permission is off. It runs on a ForegroundEvent from the event bus through the shared INSTANCE,
 * and showAlert can also be called directly. showAlert needs a signed-in user, a visible main
 * activity and no alert activity already started. It then copies the timers into
 * TimerAlertCache.pendingAlerts and starts the alert activity in a new task.
 */
package app.timers.editor;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import account.CurrentUser;
import app.core.ActiveTimer;
import app.core.TimerManager;
import app.shopping.AppContextProvider;
import app.util2.MainActivityVisibility;
import com.lorribex.anylist.monitors.ApplicationStateMonitor.ForegroundEvent;
import collections.ListUtils;
import org.greenrobot.eventbus.Subscribe;

import com.lorribex.anylist.ui.timers.TimerAlertActivity;

import java.util.Collection;
import java.util.List;

/**
 * Opens the alert screen for timers kept in TimerManager.fallbackNotifications, but only when
 * notifications are not allowed.
 */
public final class TimerAlertLauncher {

    /**
     * Single subscriber object. It receives ForegroundEvent only while it is registered on the
     * bus.
     */
    public static final TimerAlertLauncher INSTANCE = new TimerAlertLauncher();

    @Subscribe
    public void onApplicationDidEnterForeground(@NonNull ForegroundEvent event) {
        showAlert();
    }

    /**
     * Each early return leaves pendingAlerts untouched. The first two need a current user and a
     * visible main activity.
     */
    public static void showAlert() {
        if (CurrentUser.current == null) return;
        if (!MainActivityVisibility.isMainActivityVisible()) return;

        // An alert activity that exists, is not finishing or destroyed, and is at least STARTED is
        // already showing, so no second one is launched. A finishing or destroyed instance falls
        // through, and a new activity is started.
        final TimerAlertActivity timerAlert = TimerAlertActivity.activeInstance;
        if (timerAlert != null && !timerAlert.isFinishing()) {
            if (!timerAlert.isDestroyed()) {
                final boolean lifecycleRunning =
                        timerAlert.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
                if (lifecycleRunning) return;
            }
        }

        // The in-app alert is used only when notifications are disabled. Otherwise the method does
        // nothing.
        boolean fallback = TimerManager.notificationsDisabled();

        if (fallback) {
            final Collection<ActiveTimer> timers = TimerManager.fallbackNotifications.values();
            final List<ActiveTimer> pendingTimers = ListUtils.toList(timers);
            if (!pendingTimers.isEmpty()) {
                // cacheAlerts rebuilds pendingAlerts. It returns false when no timer has a
                // notification id, and then nothing is launched.
                if (TimerAlertCache.cacheAlerts(pendingTimers)) {
                    if (TimerAlertCache.pendingAlerts.isEmpty()) {
                        return;
                    }

                    final Context context = AppContextProvider.getApp();
                    final Intent alertIntent = new Intent(context, TimerAlertActivity.class);

                    alertIntent.putExtra("from_app_launch", false);
                    alertIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                         Intent.FLAG_ACTIVITY_SINGLE_TOP);

                    // The second putExtra replaces the first, so the activity receives
                    // from_app_launch as true. NEW_TASK joins the earlier flags because the
                    // activity is started from the application context, not from an activity.
                    alertIntent.putExtra("from_app_launch", true);
                    alertIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    context.startActivity(alertIntent);
                }
            }
        }
    }
}
