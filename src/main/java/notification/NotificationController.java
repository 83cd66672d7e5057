package notification;

import android.content.Context;

import app.core.ActiveTimer;
import app.core.TimerManager;
import app.events.EventBusHolder;

/**
 * Shows the countdowns of the running timers through its presenter, which follows the timers'
 * ticks on the bus while it shows any.
 */
public final class NotificationController {
    public final TimerNotificationPresenter presenter;

    public NotificationController(Context context) {
        this.presenter = new TimerNotificationPresenter(context);
    }

    /** Shows the countdown of every running timer. */
    public final void start() {
        for (Object timer : TimerManager.getActiveTimers()) {
            show((ActiveTimer) timer);
        }
    }

    /** A started timer's countdown is shown at once. */
    public final void onTimerCreated(ActiveTimer timer) {
        show(timer);
    }

    /** Shows the countdown of timer; one without a notification id can't be shown. */
    public final void show(ActiveTimer timer) {
        Integer id = timer.notificationId;
        if (id == null) {
            return;
        }
        presenter.updateNotification(timer, id);
        if (!EventBusHolder.bus.isRegistered(presenter)) {
            EventBusHolder.bus.register(presenter);
        }
    }
}
