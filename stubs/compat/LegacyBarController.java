// Stands for androidx.core's WindowInsetsControllerCompat implementation below API 35 (its inlined, scrambled name): hands on to the real WindowInsetsControllerCompat of the window.
package compat;

import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

public class LegacyBarController {
    public final WindowInsetsControllerCompat controller;

    /** decorView is the app's DecorViewWrapper of the window's decor view; mode is the API branch. */
    public LegacyBarController(Window window, Object decorView, int mode) {
        this.controller = new WindowInsetsControllerCompat(window, window.getDecorView());
    }

    /** Dark status bar icons (for a light bar) when true. */
    public void setLightStatusBars(boolean light) {
        this.controller.setAppearanceLightStatusBars(light);
    }

    public void setLightStatusBarIcons(boolean light) {
        this.controller.setAppearanceLightStatusBars(light);
    }

    /** Dark navigation bar icons (for a light bar) when true. */
    public void setLightNavigationBarIcons(boolean light) {
        this.controller.setAppearanceLightNavigationBars(light);
    }
}
