/*
 * Resolves a flag value through fallbacks: an explicit override wins, then the default when
 * FlagContext.current is absent, then, on the main thread, the last cached value. Off the main
 * thread it first reloads the cached value of every ValueCache in FlagRegistry.all and then asks
 * its own loader directly, falling back to the default when the loader is missing or throws.
 */
package app.util;

import app.thread.ThreadChecker;
import java.util.Iterator;
import java.util.List;

public final class ValueCache
{
    public final Object lock;
    /**
     * Written only under STATIC_LOCK and read under it on the main thread; null means no value has
     * been cached yet, or the last load failed or returned null.
     */
    public volatile Object cachedValue;
    public final ButtonClickListener loader;
    public final Object defaultValue;

    public ValueCache(String s, Object oDefault, ButtonClickListener buttonListener)
    {
        this.lock = new Object();
        this.cachedValue = null;
        this.key = s;
        this.defaultValue = oDefault;
        this.loader = buttonListener;
    }

    public final String key;
    public static final Object STATIC_LOCK = new Object();


    public final Object resolveValue(Object overrideValue)
    {
        synchronized(this.lock)
        {
        }
        if(overrideValue != null)
        {
            return overrideValue;
        }
        else
        {
            boolean flag;

            flag = FlagContext.current == null;
            if(flag)
            {
                return this.defaultValue;

            }
            synchronized(STATIC_LOCK) {
                if (ThreadChecker.isMainThread()) {
                    // Main-thread callers never trigger loads; a null cache, as before the first
                    // refresh, yields the default.
                    return cachedValue == null ? defaultValue : cachedValue;
                }
            }
            List list;

            list = FlagRegistry.all;
            try
            {
                // Reload the cached value of every registered flag.
                for(Iterator iterator = list.iterator(); iterator.hasNext();)
                {
                    ValueCache entry = (ValueCache)iterator.next();
                    if (ThreadChecker.isMainThread()) {
                        throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                    }
                    // A loader that throws IllegalStateException leaves this entry's cache null
                    // instead of keeping its previous value.
                    Object freshValue = null;
                    try
                    {
                        ButtonClickListener buttonListener = entry.loader;
                        if(buttonListener != null)
                            freshValue = buttonListener.load();
                    }
                    catch(IllegalStateException illegalstateexception) {
                    }

                    Object obj = STATIC_LOCK;
                    synchronized(obj)
                    {
                        entry.cachedValue = freshValue;
                    }
                }
            }
            catch(SecurityException securityexception)
            {
            }
            // The returned value comes from a fresh load rather than the cache just refreshed; a
            // SecurityException during the refresh ends the loop early but still reaches this
            // call.
            if(loader != null) {
                try {
                    return loader.load();
                }
                catch (SecurityException | IllegalStateException d) {
                    return defaultValue;
                }
            }
            return defaultValue;

        }
    }


}
