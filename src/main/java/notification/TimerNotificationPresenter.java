package notification;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.lorribex.anylist.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.concurrent.ConcurrentHashMap;

import app.core.ActiveTimer;
import app.core.TimerCountdownTickEvent;
import app.core.TimerManager;
import compat.NotificationManagerWrapper;

/**
 * Shows a running timer's countdown as an ongoing notification in the "timer_countdown" channel,
 * under the timer's notification id; activeIds holds the ids shown.
 */
public final class TimerNotificationPresenter {
    public final Context context;
    public final NotificationManagerWrapper notificationManager;
    public final ConcurrentHashMap.KeySetView<Integer, Boolean> activeIds = ConcurrentHashMap.newKeySet();

    public TimerNotificationPresenter(Context context) {
        this.context = context;
        this.notificationManager = new NotificationManagerWrapper(context);
    }

    /** Shows or refreshes the countdown of timer: its name and the time left to its end. */
    public final void updateNotification(ActiveTimer timer, int notificationId) {
        String title = timer.getDisplayName();
        if (title == null || title.isEmpty()) {
            title = context.getString(R.string.app_name);
        }
        Notification notification = new NotificationCompat.Builder(context, "timer_countdown")
                .setSmallIcon(R.drawable.ic_alarm)
                .setContentTitle(title)
                .setWhen(timer.endTimeMillis)
                .setShowWhen(true)
                .setUsesChronometer(true)
                .setChronometerCountDown(true)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .build();
        activeIds.add(notificationId);
        notificationManager.manager.notify(null, notificationId, notification);
    }

    /** Each second's tick refreshes the countdowns shown; one whose timer is gone is removed. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onTimerCountdownTick(TimerCountdownTickEvent event) {
        for (Integer id : activeIds) {
            ActiveTimer timer = TimerManager.getTimer(id);
            if (timer != null) {
                updateNotification(timer, id);
            } else {
                activeIds.remove(id);
                notificationManager.manager.cancel(null, id);
            }
        }
    }
}
