/*
 * A table cache whose table comes from StarterListSettingsSchema. A subscribed
 * MealPlanCalendarSupport event replaces the cache map with an empty one, dropping every cached
 * entry.
 */
package app.core;

import org.greenrobot.eventbus.Subscribe;

import java.util.LinkedHashMap;

public final class ListSettingsInvalidator extends BaseTableCache {
    @Override
    public final TableMapper createTable() {
        return StarterListSettingsSchema.INSTANCE;
    }

    @Subscribe
    public final void onStarterListSettingsInvalidateCacheEvent(MealPlanCalendarSupport event) {
        this.cache = new LinkedHashMap<>();
    }
}
