package app.mealplan;

import app.browse.rows.CalendarSettings;
import app.recycler.BaseRowAdapter;

/**
 * Runnable that scrolls the fragment's events list to the row "CalendarEvent-" plus the event id;
 * both action values currently do the same thing.
 */
public final class CalendarEventTask implements Runnable {
    public final int action;
    public final MealPlanQueueFragment fragment;
    public final String eventId;

    public CalendarEventTask(MealPlanQueueFragment mapQueueFragment, String calendarEventId, int action) {
        this.action = action;
        this.fragment = mapQueueFragment;
        this.eventId = calendarEventId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String str = this.eventId;
        MealPlanQueueFragment mapQueueFragment = this.fragment;
        switch (this.action) {
            case 0:
                MealPlanEventsAdapter mealPlanEventsAdapter = mapQueueFragment.eventsAdapter;
                // The row key must match the identifier the adapter gives calendar event rows, or
                // nothing is scrolled to.
                BaseRowAdapter.scrollToIdentifierWithDefaults(mealPlanEventsAdapter, "CalendarEvent-".concat(str), false, false, null, 30);
                return;
            default:
                MealPlanEventsAdapter mealPlanEventsAdapter2 = mapQueueFragment.eventsAdapter;
                BaseRowAdapter.scrollToIdentifierWithDefaults(mealPlanEventsAdapter2, "CalendarEvent-".concat(str), false, false, null, 30);
                return;
        }
    }
}
