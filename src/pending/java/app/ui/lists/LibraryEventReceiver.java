package app.ui.lists;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import com.google.android.gms.internal.measurement.u7_2;
import d7.dg_2;
import app.util.f4_2;
import app.util.f0_2;
import app.util.l1_2;
import app.util.m1_2;
import app.util.u0_2;
import kc.o_2;
import b4.a_2;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The library kinds of EventReceiver (Google measurement's app receiver, Mixpanel's bolts
 * event, kind 2's library callback), moved out unchanged: no app code constructs them.
 */
public final class LibraryEventReceiver extends BroadcastReceiver {
    public final int mode;

    public final Object target;

    /**
     * Mode 4 falls through to the default branch, the measurement handling.
     */
    public LibraryEventReceiver(m1_2 measurement) {
        super();
        this.mode = 4;
        this.target = measurement;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (mode) {
            case 2:
                ((a_2) this.target).o();
                return;
            case 3:
                JSONObject arguments = new JSONObject();
                // Each bundle extra is copied into the event properties; a key JSONObject rejects
                // is logged and skipped so the rest are still sent.
                BaseBundle bundle = intent.getBundleExtra("event_args");
                if (bundle != null) {
                    for (String key : bundle.keySet()) {
                        try {
                            arguments.put(key, bundle.get(key));
                        } catch (JSONException e) {
                            dg_2.c("MixpanelAPI.AL", "failed to add key \"" + key + "\" to properties for tracking bolts event", e);
                        }
                    }
                }
                ((o_2) this.target).h("$" + intent.getStringExtra("event_name"), arguments);
                return;
            default:
                m1_2 measurement = (m1_2) this.target;
                // A null intent or a null action is logged and otherwise ignored.
                if (intent == null) {
                    u0_2 nullIntentLog = measurement.n0;
                    m1_2.l(nullIntentLog);
                    nullIntentLog.q0.b("App receiver called with null intent");
                } else {
                    String action = intent.getAction();
                    if (action == null) {
                        u0_2 nullActionLog = measurement.n0;
                        m1_2.l(nullActionLog);
                        nullActionLog.q0.b("App receiver called with null action");
                    } else {
                        // The hashCode switch only narrows the match; equals confirms it, and a
                        // collision breaks out to the unknown-action log.
                        switch (action.hashCode()) {
                            case -1928239649:
                                if (action.equals("com.google.android.gms.measurement.TRIGGERS_AVAILABLE")) {
                                    u7_2.a();
                                    // Trigger work runs only when this configuration check passes;
                                    // otherwise the broadcast is dropped without logging.
                                    if (!measurement.Z.A(null, f0_2.Q0)) {
                                        return;
                                    }

                                    u0_2 triggersLog = measurement.n0;
                                    m1_2.l(triggersLog);
                                    triggersLog.v0.b("App receiver notified triggers are available");
                                    l1_2 triggersWorker = measurement.o0;
                                    m1_2.l(triggersWorker);
                                    // Both available-notifications hand their work to the worker
                                    // rather than running it on the receiver thread.
                                    triggersWorker.z(new f4_2(measurement, 2));
                                    return;
                                }
                                break;
                            case 1279883384:
                                if (action.equals("com.google.android.gms.measurement.BATCHES_AVAILABLE")) {
                                    u0_2 batchesLog = measurement.n0;
                                    m1_2.l(batchesLog);
                                    batchesLog.v0.b("[sgtm] App Receiver notified batches are available");
                                    l1_2 batchesWorker = measurement.o0;
                                    m1_2.l(batchesWorker);
                                    batchesWorker.z(new f4_2(this, 1));
                                    return;
                                }
                                break;
                        }

                        u0_2 unknownActionLog = measurement.n0;
                        m1_2.l(unknownActionLog);
                        unknownActionLog.q0.b("App receiver called with unknown action");
                    }
                }
        }
    }
}
