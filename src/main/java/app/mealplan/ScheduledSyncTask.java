package app.mealplan;

import android.os.Handler;
import android.os.Looper;

import app.support.DelayedTask;
import calendar.CalendarDayView;
import runtime.BooleanHolder;

import java.util.TimerTask;


/**
 * Timer task with two modes chosen by constructor: kind 0 flashes the calendar day an event was
 * dropped on (lit on the first tick, unlit on the next, then the task stops), kind 1 hands a
 * DelayedTask's tick to its listener on the handler's thread.
 */
public final class ScheduledSyncTask extends TimerTask {
    public final int kind;
    public final Object first;
    public final Object second;

    public ScheduledSyncTask(CalendarDayView client, BooleanHolder job) {
        this.kind = 0;
        this.first = client;
        this.second = job;
    }

    public ScheduledSyncTask(DelayedTask task, Handler handler) {
        this.kind = 1;
        this.second = task;
        this.first = handler;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                CalendarDayView dayView = (CalendarDayView) this.first;
                BooleanHolder lit = (BooleanHolder) this.second;
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (!lit.value) {
                        lit.value = true;
                        dayView.setHovered(true);
                    } else {
                        dayView.setHovered(false);
                        cancel();
                    }
                });
                return;
            default:
                {
                    DelayedTask task = (DelayedTask) this.second;
                    ((Handler) this.first).post(() -> task.listener.onTick(task.count));
                    return;
                }
        }
    }
}
