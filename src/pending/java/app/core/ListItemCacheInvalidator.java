package app.core;

import org.greenrobot.eventbus.Subscribe;

public final class ListItemCacheInvalidator extends MealPlanCacheInvalidator {
    @Override
    public final DescriptorChangedEvent getCacheSpec() {
        return ListItemEvents.DESCRIPTOR_CHANGED;
    }

    @Subscribe
    public final void onListItemInvalidateCacheEvent(ListItemInvalidateCacheEvent listItemInvalidateCacheEvent) {
        invalidateCache();
    }
}
