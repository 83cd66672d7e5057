package app.analytics;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.lorribex.anylist.AnyListApp;

/**
 * What the grocery-delivery screens need from the app: the application (as {@link #app} and
 * {@link #application}), whether the device is online, and the typeface of their buttons.
 */
public final class AppHolder {
    public final Application app;
    public final Application application;

    private AppHolder(Application app) {
        this.app = app;
        this.application = app;
    }

    /** The holder of the running application. */
    public static AppHolder get() {
        return new AppHolder(AnyListApp.instance);
    }

    public static AppHolder getInstance() {
        return get();
    }

    public static AppHolder getContext() {
        return get();
    }

    /** Whether the device has a network that reaches the internet. */
    public static boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) AnyListApp.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null || manager.getActiveNetwork() == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /** The typeface of the delivery screens' buttons. */
    public static Typeface getTypeface() {
        return Typeface.DEFAULT_BOLD;
    }
}
