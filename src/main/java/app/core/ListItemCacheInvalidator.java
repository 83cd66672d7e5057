/*
 * Points a ListCache at CategorizedListItemSchema and empties its caches each time an EventBus
 * this object is registered with posts a ListItemIdIndex event.
 */
package app.core;

import org.greenrobot.eventbus.Subscribe;

public final class ListItemCacheInvalidator extends ListCache {
    @Override
    public final BaseTable getDataSource() {
        return CategorizedListItemSchema.INSTANCE;
    }

    @Subscribe
    public final void onListItemInvalidateCacheEvent(ListItemIdIndex listItemInvalidateCacheEvent) {
        clearCaches();
    }
}
