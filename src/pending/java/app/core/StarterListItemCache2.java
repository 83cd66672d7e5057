package app.core;

import app.events.EventSubscriber;

/**
 * List cache for starter list items. It clears itself whenever a StarterListItemTable event
 * arrives.
 */
public final class StarterListItemCache2 extends ListCache {
    @EventSubscriber
    public final void onStarterListItemInvalidateCacheEvent(StarterListItemTable event) {
        clearCaches();
    }

    @Override
    public final ListStore getDataSource() {
        return StarterListItemCache.INSTANCE;
    }
}
