/*
 * Caches the categories of each category group, keyed by group id, for main-thread callers, while
 * other threads query ListCategoryTable on every call. Invalidate and low-memory events empty both
 * maps.
 */
package app.core;

import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.List;

import app.events.NoOpHolder;

public final class CategoryCache {
    public LinkedHashMap categoryCache;
    public LinkedHashMap groupCache;

    public final List getCategoriesForGroup(String categoryGroupId) {
        LinkedHashMap linkedHashMap = this.groupCache;
        // Off the main thread, the map is neither read nor written.
        if (!af.k_2.a(Looper.myLooper(), Looper.getMainLooper())) {
            BaseTable baseTable = ListCategoryTable.INSTANCE;
            String[] strArr = {categoryGroupId};
            return baseTable.queryObjects("categoryGroupId = ?", strArr, false);
        }
        List list = (List) linkedHashMap.get(categoryGroupId);
        // A group seen for the first time is queried once, and its result is kept until the next
        // invalidation.
        if (list == null) {
            BaseTable baseTable2 = ListCategoryTable.INSTANCE;
            String[] strArr2 = {categoryGroupId};
            list = baseTable2.queryObjects("categoryGroupId = ?", strArr2, false);
            linkedHashMap.put(categoryGroupId, list);
        }
        return list;
    }

    @dh.j_2
    public final void onCategoryInvalidateCacheEvent(ListCategoryMapper event) {
        this.groupCache.clear();
        this.categoryCache.clear();
    }

    @dh.j_2
    public final void onLowMemoryEvent(NoOpHolder event) {
        this.groupCache.clear();
        this.categoryCache.clear();
    }
}
