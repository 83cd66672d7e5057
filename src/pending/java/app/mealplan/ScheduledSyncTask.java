package app.mealplan;

import android.os.Handler;

import java.util.TimerTask;

import com.google.android.gms.internal.measurement.f4_2;

/**
 * Timer task with two modes chosen by constructor: kind 0 holds a client and a job, kind 1 a task
 * and a handler.
 */
public final class ScheduledSyncTask extends TimerTask {
    public final int kind;
    public final Object first;
    public final Object second;

    public ScheduledSyncTask(mc.h_2 client, af.q_2 job) {
        this.kind = 0;
        this.first = client;
        this.second = job;
    }

    public ScheduledSyncTask(p5.e_2 task, Handler handler) {
        this.kind = 1;
        this.second = task;
        this.first = handler;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                vc.b_2.c.a(new com.bugsnag.android.c0_2((mc.h_2) this.first, (af.q_2) this.second, false, this, 1), 0L);
                return;
            default:
                {
                    ((Handler) this.first).post(new f4_2(this, 5));
                    return;
                }
        }
    }
}
