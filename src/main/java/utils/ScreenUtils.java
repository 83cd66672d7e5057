package utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Keeps an activity's screen from turning off while it shows, or lets it turn off again.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static void setKeepScreenOn(Activity activity, boolean keepOn) {
        if (keepOn) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
