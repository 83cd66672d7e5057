package app.ui.lists;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import utils.ScreenUtils;

/**
 * Keeps a list screen's per-activity setting (keep the screen on) applied while the screen is
 * shown: once registered, onActivityResumed hands every resumed activity to the screen, and
 * unregistering stops that and lets the screen of the current activity turn off again.
 */
public final class LifecycleHelper {
    /** The activity now showing the screen, or null. */
    public final Function0 currentActivity;
    /** Applies the screen's setting to an activity. */
    public final Function1 applyToActivity;
    public boolean registered;
    public final Application.ActivityLifecycleCallbacks tracker;

    public LifecycleHelper(Function0 currentActivity, Function1 applyToActivity) {
        this.currentActivity = currentActivity;
        this.applyToActivity = applyToActivity;
        this.tracker = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (!LifecycleHelper.this.registered) {
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                    return;
                }
                LifecycleHelper.this.applyToActivity.invoke(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        };
    }

    /** Stops following the activities and clears keep-screen-on from the current one. */
    public void unregister() {
        if (registered) {
            registered = false;
            Activity activity = (Activity) currentActivity.invoke();
            if (activity != null) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(tracker);
                ScreenUtils.setKeepScreenOn(activity, false);
            }
        }
    }

    public static void reset(LifecycleHelper helper) {
        helper.unregister();
    }
}
