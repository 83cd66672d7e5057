/*
 * List-settings cache backed by ListRepository; a NoOpModelAdapter event delivered through the
 * event bus replaces the cached map with an empty one.
 */
package app.core;

import org.greenrobot.eventbus.Subscribe;

import java.util.LinkedHashMap;

public final class ListSettingsCacheImpl extends BaseTableCache {

    @Subscribe
    public final void onListSettingsInvalidateCacheEvent(NoOpModelAdapter event) {
        this.cache = new LinkedHashMap();
    }

    @Override
    public final TableMapper createTable() {
        return ListRepository.INSTANCE;
    }
}
