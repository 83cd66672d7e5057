package app.core;

import app.events.EventBusHolder;

/**
 * The once-a-second tick of the running timers: posts a TimerCountdownTickEvent and schedules the
 * next tick while any timer runs.
 */
public final class TimerTickRunnable implements Runnable {
    @Override
    public final void run() {
        TimerManager.tickScheduled = false;
        if (!TimerManager.getActiveTimers().isEmpty()) {
            EventBusHolder.bus.post(new TimerCountdownTickEvent());
            TimerManager.scheduleTick();
        }
    }
}
