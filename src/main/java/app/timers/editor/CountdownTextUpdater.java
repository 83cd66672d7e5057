package app.timers.editor;

import android.content.Context;
import android.widget.TextView;

import com.lorribex.anylist.R;

import org.greenrobot.eventbus.ThreadMode;

import app.core.ActiveTimer;
import app.core.TimerCountdownTickEvent;
import app.core.TimerManager;
import app.events.EventBusHolder;
import app.search.ErrorReporter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Manages the countdown display by subscribing to [TimerCountdownTickEvent]
 * and updating a text view with formatted time.
 */
public final class CountdownTextUpdater {
    public final Context context;
    public final TextView countdownText;
    public final TimerEditorStateAction onFinished;
    public final TimerEditorStateAction onInvalid;
    public ActiveTimer timer;

    public CountdownTextUpdater(
        Context context,
        TextView countdownText,
        TimerEditorStateAction onFinished,
        TimerEditorStateAction onInvalid
    ) {
        this.context = context;
        this.countdownText = countdownText;
        this.onFinished = onFinished;
        this.onInvalid = onInvalid;
    }

    /**
     * Updates the countdown display with the time remaining for the timer. Called from [onTimerCountdownTick].
     * Unregisters and notifies the callbacks when the timer is missing, removed or finished.
     */
    public final void updateCountdown() {
        // Every exit below unregisters before calling back. Once a callback has run, no further
        // tick reaches this updater unless it is registered again.
        ActiveTimer timer = this.timer;
        if (timer == null) {
            EventBus bus = EventBusHolder.bus;
            if (bus.isRegistered(this)) {
                bus.unregister(this);
            }
            this.onInvalid.invoke();
            return;
        }
        // If the timer has been removed, notify onInvalid.
        ActiveTimer activeTimer = null;
        // A timer without a notification id is treated like one TimerManager no longer holds, and
        // onInvalid runs.
        Number notificationId = timer.notificationId;
        if (notificationId != null) {
            int intValue = notificationId.intValue();
            TimerManager timerManager =  TimerManager.INSTANCE;
            activeTimer = TimerManager.getTimer(intValue);
        }
        if (activeTimer == null) {
            EventBus bus = EventBusHolder.bus;
            if (bus.isRegistered(this)) {
                bus.unregister(this);
            }
            this.onInvalid.invoke();
            return;
        }
        // Timer has finished; notify onFinished.
        long remainingMillis = activeTimer.getRemainingMillis();
        // Zero or negative covers timers that are already overdue, not just ones exactly at zero.
        if (remainingMillis <= 0L) {
            EventBus bus = EventBusHolder.bus;
            if (bus.isRegistered(this)) {
                bus.unregister(this);
            }
            this.onFinished.invoke();
            return;
        }
        String elapsedTime = ErrorReporter.formatElapsed(remainingMillis);
        this.countdownText.setText(elapsedTime);

        // Urgent color for the last 10 seconds, warning color for the last minute.
        int colorId;
        // Both bounds are inclusive. For example, 10000 ms shows urgent, 10001 and 60000 show
        // warning, and 60001 shows the default tint.
        if (remainingMillis <= 10000) {
             colorId = R.color.timerUrgentColor;
        } else if (remainingMillis <= 60000) {
            colorId = R.color.timerWarningColor;
        } else {
            colorId = R.color.defaultTintColor;
        }
        this.countdownText.setTextColor(this.context.getColor(colorId));
    }

    /**
     * Listens for timer countdown tick events to update the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onTimerCountdownTick(TimerCountdownTickEvent event) {
        updateCountdown();
    }
}
