/*
 * Builds light and night themed contexts over the application and switches the app's night mode.
 * setNightMode reads whether the current context is dark, stores a new mode in h.o_2.X and calls
 * n(true, true) on each still-live weakly held entry of h.o_2.o0. It then reads darkness again,
 * and only a flip refreshes resources and recreates activities. getCurrentContext picks its
 * context from that same stored mode, so the before and after reads can see different contexts.
 * getDefaultNightMode supplies a mode from the user's settings or a platform default.
 */
package app.list.display;

import android.content.Context;
import android.content.res.Configuration;
import android.view.ContextThemeWrapper;
import android.os.Build;
import android.util.Log;

import com.lorribex.anylist.AnyListApp;
import com.lorribex.anylist.R;

import app.appearance.NightModeRefresher;
import app.shopping.AppContextProvider;
import app.core.AnyListDatabase;
import app.core.UserDefaults;
import helpers.DarkModeUtils;

import java.lang.ref.WeakReference;

public abstract class AppNightMode {

    /**
     * Rewritten at the end of every setNightMode call, unknown modes included, from the context
     * current at that moment.
     */
    public static boolean nightModeActive;

    public static final me.i defaultContext = new me.i(() -> themedContext(0x10));

    public static final me.i alternateContext = new me.i(() -> themedContext(0x20));

    /**
     * The app theme over the application, with the night bits of its UI mode forced to the given
     * ones (0x10 light, 0x20 night) and its UI mode type kept.
     */
    public static Context themedContext(int nightBits) {
        AnyListApp app = AppContextProvider.getApp();
        ContextThemeWrapper wrapper = new ContextThemeWrapper(app, R.style.AppTheme);
        Configuration configuration = new Configuration();
        // The 0xf mask keeps the UI mode type bits and drops the old night bits; e.g. a device
        // uiMode of 0x21 with nightBits 0x10 gives 0x01 | 0x10 = 0x11.
        configuration.uiMode = AppContextProvider.getApp().getResources().getConfiguration().uiMode & 0xf | nightBits;
        // Has to run before the wrapper's resources are first read, because the override cannot be
        // applied after that.
        wrapper.applyOverrideConfiguration(configuration);
        return wrapper;
    }

    public static Context getCurrentContext() {
        Context appContext;
        // Mode 1 maps to the light context (0x10) and 2 to the night context (0x20); any other
        // stored mode, such as -1 or 3, falls back to the application itself.
        switch (h.o_2.X) {
            case 1:
                appContext = getDefaultContext();
                break;
            case 2:
                appContext = getAlternateContext();
                break;
            default:
                AnyListApp appInstance = AnyListApp.instance;
                appContext = AppContextProvider.getApp();
                break;
        }

        return appContext;
    }

    public static Context getAlternateContext() {
        return (Context) alternateContext.getValue();
    }

    public static Context getDefaultContext() {
        return (Context) defaultContext.getValue();
    }

    public static void setNightMode(int mode) {
        // Read before the mode changes, because getCurrentContext depends on h.o_2.X.
        Context previousActiveContext = getCurrentContext();
        boolean previousNightModeActive = DarkModeUtils.isDarkMode(previousActiveContext);

        switch (mode) {
            // the night modes the delegates accept
            case -1:
            case 0:
            case 1:
            case 2:
            case 3:
                // An unchanged mode skips the walk, so repeating a call notifies nothing.
                if (h.o_2.X != mode) {
                    h.o_2.X = mode;
                    // The walk runs under the h.o_2.p0 lock, and entries whose referent has been
                    // cleared are skipped.
                    synchronized (h.o_2.p0) {
                        a1.b_2 itr = new a1.b_2(h.o_2.o0);
                        while (itr.hasNext()) {
                            h.o_2 delegate = (h.o_2) ((WeakReference) itr.next()).get();
                            if (delegate != null) {
                                ((h.z_2) delegate).n(true, true);
                            }
                        }
                    }
                }
                break;
            default:
                // An unknown mode leaves h.o_2.X alone, but the darkness check below still runs
                // and rewrites nightModeActive.
                Log.d("AppCompatDelegate", "setDefaultNightMode() called with an unknown mode");
                break;
        }

        Context currentContext = getCurrentContext();
        boolean newNightModeActive = DarkModeUtils.isDarkMode(currentContext);
        nightModeActive = newNightModeActive;

        // Only a real change in darkness triggers a refresh; e.g. going from mode 1 to a mode
        // whose context is also light does nothing more.
        if (previousNightModeActive != newNightModeActive) {
            NightModeRefresher nightModeRefresher = NightModeRefresher.INSTANCE;
            NightModeRefresher.refreshResources();
            NightModeRefresher.recreateActivities();
        }
    }

    public static int getDefaultNightMode() {
        // API 29 or later falls back to -1, API 28 and earlier to 1; the same value is the
        // fallback passed to the stored-settings lookup below.
        int defaultDefaultNightMode = Build.VERSION.SDK_INT > 28 ? -1 : 1;

        // With no user's database open the stored setting is not consulted and the platform
        // default is returned.
        if (AnyListDatabase.instance != null) {
            return UserDefaults.INSTANCE.getInt(defaultDefaultNightMode, "ALAppNightModeSettingKey");
        }
        return defaultDefaultNightMode;
    }
}
