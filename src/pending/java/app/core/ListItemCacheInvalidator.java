package app.core;

import events.EventSubscriber;

public final class ListItemCacheInvalidator extends MealPlanCacheInvalidator {
    @Override
    public final DescriptorChangedEvent getCacheSpec() {
        return ListItemEvents.DESCRIPTOR_CHANGED;
    }

    @EventSubscriber
    public final void onListItemInvalidateCacheEvent(ListItemInvalidateCacheEvent listItemInvalidateCacheEvent) {
        invalidateCache();
    }
}
