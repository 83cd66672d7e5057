package helpers;

import java.util.Comparator;

import app.core.CalendarEvent;

/** The orders that lists of meal-plan events are shown in. */
public final class EventComparators {
    private EventComparators() {
    }

    /** Earliest date first (the shared date-ascending order of CalendarEvent). */
    public static Comparator defaultOrder() {
        return (Comparator) CalendarEvent.lazyTagFilter.getValue();
    }
}
