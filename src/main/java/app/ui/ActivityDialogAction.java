package app.ui;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs when an alert is dismissed, on the activity the alert belongs to: kind 0 closes it (its
 * result is already set).
 */
public final class ActivityDialogAction implements Function0<Unit> {
    public final Activity activity;
    public final int kind;

    public ActivityDialogAction(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        activity.finish();
        return Unit.INSTANCE;
    }
}
