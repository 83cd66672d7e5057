/*
 * Sets the status bar icon style to contrast with a given background color, choosing a bar
 * controller by SDK level.
 */
package app.util2;

import viewutil.ThemeColors;

import android.os.Build;
import android.view.View;
import android.view.Window;

import app.insets.LegacyBarController;
import app.insets.ModernBarController;
import billing.override.DecorViewWrapper;

public abstract class StatusBarStyler {
    public static final void updateStatusBarAppearance(Window window, int color) {
        boolean lightStatusBars;
        // Colors that ThemeColors does not rate as dark get light-status-bar mode, so the bar's
        // icons are drawn dark.
        if (!ThemeColors.isDark(color)) {
            lightStatusBars = true;
        } else {
            lightStatusBars = false;
        }
        View decorView = window.getDecorView();
        DecorViewWrapper decorViewWrapper = new DecorViewWrapper(decorView);
        // SDK 35 and up gets ModernBarController, 30 to 34 LegacyBarController with 1, and older
        // levels LegacyBarController with 0.
        int sdkInt = Build.VERSION.SDK_INT;
        (sdkInt >= 35 ? new ModernBarController(window, decorViewWrapper, 1)
                : sdkInt >= 30 ? new LegacyBarController(window, decorViewWrapper, 1)
                : new LegacyBarController(window, decorViewWrapper, 0)).setLightStatusBars(lightStatusBars);
    }
}
