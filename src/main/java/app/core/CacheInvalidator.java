/*
 * Holds a cached list and drops it to null whenever an EventBus subscriber receives a
 * calendar-label invalidation event or a low-memory event.
 */
package app.core;

import java.util.List;

import app.events.NoOpHolder;
import org.greenrobot.eventbus.Subscribe;

public final class CacheInvalidator {

    public List cachedItems;


    @Subscribe
    public final void onCalendarLabelInvalidateCacheEvent(CalendarLabelsType calendarLabelsType) {
        this.cachedItems = null;
    }

    @Subscribe
    public final void onLowMemoryEvent(NoOpHolder noOpHolder) {
        this.cachedItems = null;
    }
}
