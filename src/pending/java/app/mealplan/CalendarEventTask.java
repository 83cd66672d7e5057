package app.mealplan;

import app.browse.rows.CalendarSettings;
import app.recycler.BaseRowAdapter;

/**
 * Runnable that refreshes the row "CalendarEvent-" plus the event id in the fragment's events
 * adapter; both action values currently do the same thing.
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
                int initFlag = CalendarSettings.initFlag;
                // The row key must match the identifier the adapter gives calendar event rows, or
                // no row is refreshed.
                BaseRowAdapter.refreshRow(mealPlanEventsAdapter, "CalendarEvent-".concat(str), false, false, null, 30);
                return;
            default:
                MealPlanEventsAdapter mealPlanEventsAdapter2 = mapQueueFragment.eventsAdapter;
                int initFlag2 = CalendarSettings.initFlag;
                BaseRowAdapter.refreshRow(mealPlanEventsAdapter2, "CalendarEvent-".concat(str), false, false, null, 30);
                return;
        }
    }
}
