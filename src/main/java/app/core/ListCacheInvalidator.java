/*
 * Empties the cache map whenever a category cache invalidation or low-memory event handler is
 * called.
 */
package app.core;

import app.events.NoOpHolder;

import java.util.LinkedHashMap;

public final class ListCacheInvalidator {
    public LinkedHashMap cache;

    @dh.j_2
    public final void onCategoryInvalidateCacheEvent(UserCategoryAdapter event) {
        this.cache.clear();
    }

    @dh.j_2
    public final void onLowMemoryEvent(NoOpHolder event) {
        this.cache.clear();
    }
}
