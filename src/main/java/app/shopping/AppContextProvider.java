/*
 * Returns the app object held in AnyListApp.instance, reporting a missing instance through
 * Preconditions.fail; get, getContext, getApplication and getInstance each just call getApp.
 */
package app.shopping;

import com.lorribex.anylist.AnyListApp;

import checks.Preconditions;

public abstract class AppContextProvider {
    public static AnyListApp getApp() {
        AnyListApp inst = AnyListApp.instance;
        if (inst == null) {
            Preconditions.fail("instance");
            // throw null raises a NullPointerException if fail returns, so a null instance is
            // never returned.
            throw null;
        }
        return inst;
    }

    // Callers name the same application get, getContext, getApplication or getInstance.
    public static AnyListApp get() {
        return getApp();
    }

    public static AnyListApp getContext() {
        return getApp();
    }

    public static AnyListApp getApplication() {
        return getApp();
    }

    public static AnyListApp getInstance() {
        return getApp();
    }
}
