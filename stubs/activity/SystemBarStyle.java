// Stand-in for androidx.activity's SystemBarStyle (activity 1.8, not in the build's 1.7.2) under its shortened name: one system bar's scrims and its dark-mode test.
package activity;

import android.content.res.Resources;

import functions.Callback;

public final class SystemBarStyle {
    public final int lightScrim;
    public final int darkScrim;
    public final int nightMode;
    public final Callback detectDarkMode;

    public SystemBarStyle(int lightScrim, int darkScrim, int nightMode, Callback detectDarkMode) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
        this.nightMode = nightMode;
        this.detectDarkMode = detectDarkMode;
    }

    /** Whether the bar is drawn in its dark form for these resources. */
    public boolean isDark(Resources resources) {
        return Boolean.TRUE.equals(detectDarkMode.onTextChanged(resources));
    }

    /** The scrim colour the bar gets for these resources. */
    public int scrimFor(Resources resources) {
        return isDark(resources) ? darkScrim : lightScrim;
    }
}
