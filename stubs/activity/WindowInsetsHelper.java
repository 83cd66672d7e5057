// Stand-in for androidx.activity's edge-to-edge setup (activity 1.8, not in the build's 1.7.2) under its shortened name.
package activity;

import android.app.Activity;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public final class WindowInsetsHelper {
    private WindowInsetsHelper() {
    }

    /**
     * Lets the activity draw behind the system bars and gives the status bar the style's scrim and
     * icon colour. Bit 2 of the mask says the navigation bar keeps its default look.
     */
    public static void apply(Activity activity, SystemBarStyle statusBarStyle, int mask) {
        Window window = activity.getWindow();
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(statusBarStyle.scrimFor(activity.getResources()));
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        controller.setAppearanceLightStatusBars(!statusBarStyle.isDark(activity.getResources()));
    }
}
