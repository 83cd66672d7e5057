package app.core;

import java.util.List;

import app.events.NoOpHolder;
import eventing.EventSubscriber;

public final class CacheInvalidator {

    /**
     * Null means nothing is cached; either event drops the list.
     */
    public List cachedItems;


    @EventSubscriber
    public final void onCalendarLabelInvalidateCacheEvent(CalendarLabelsType calendarLabelsType) {
        this.cachedItems = null;
    }

    @EventSubscriber
    public final void onLowMemoryEvent(NoOpHolder noOpHolder) {
        this.cachedItems = null;
    }
}
