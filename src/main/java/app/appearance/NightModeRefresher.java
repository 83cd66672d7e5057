package app.appearance;

import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.appcompat.app.AppCompatDelegate;

import app.list.display.AppNightMode;
import app.shopping.AppContextProvider;

/**
 * Brings a night mode that AppNightMode has just set to the app: its own resources, and its
 * running activities.
 */
public final class NightModeRefresher {
    public static final NightModeRefresher INSTANCE = new NightModeRefresher();

    private NightModeRefresher() {
    }

    /**
     * The application's resources take the night state now in effect, so what is drawn outside an
     * activity (notifications, widgets) follows it.
     */
    public static void refreshResources() {
        Resources resources = AppContextProvider.getApp().getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        int night = AppNightMode.nightModeActive ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO;
        configuration.uiMode = (configuration.uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | night;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /** AppCompat recreates the running activities in the default night mode now set. */
    public static void recreateActivities() {
        AppCompatDelegate.setDefaultNightMode(h.o_2.X);
    }
}
