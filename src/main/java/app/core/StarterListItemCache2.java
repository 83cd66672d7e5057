/*
 * A list cache for starter list items that reads through StarterListItemCache and empties its maps
 * when a starter list item invalidation event is posted.
 */
package app.core;

import org.greenrobot.eventbus.Subscribe;

public final class StarterListItemCache2 extends ListCache {
    @Subscribe
    public final void onStarterListItemInvalidateCacheEvent(StarterListItemTable event) {
        clearCaches();
    }

    @Override
    public final ListStore getDataSource() {
        return StarterListItemCache.INSTANCE;
    }
}
