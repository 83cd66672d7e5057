/*
 * Caches category group rows per list on the main thread, querying the list category group table
 * by listId when an entry is missing. Other threads query the table directly on every call. Both
 * maps are emptied when an invalidation event or a low-memory event arrives.
 */
package app.core;

import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import app.events.NoOpHolder;
import checks.Preconditions;

public final class ListCategoryGroupCache {
    public LinkedHashMap groupCache;

    public LinkedHashMap listCache;

    public final List getItemsForList(String listId) {
        LinkedHashMap cache = this.listCache;
        // Only the main thread uses the cache; other threads query directly
        if (Preconditions.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            Object cached = cache.get(listId);
            if (cached == null) {
                BaseTable datasource = ListCategoryGroupTable.instance;
                String[] args = {listId};
                cached = datasource.queryObjects("listId = ?", args, false);
                cache.put(listId, cached);
            }
            return (List) cached;
        }
        BaseTable datasource = ListCategoryGroupTable.instance;
        String[] args = {listId};
        return datasource.queryObjects("listId = ?", args, false);
    }

    @Subscribe
    public final void onCategoryGroupInvalidateCacheEvent(ListCategoryGroupFactory event) {
        // Both maps are cleared so that the next main-thread read reloads from the table.
        this.listCache.clear();
        this.groupCache.clear();
    }

    @Subscribe
    public final void onLowMemoryEvent(NoOpHolder noOpHolder) {
        this.listCache.clear();
        this.groupCache.clear();
    }
}
