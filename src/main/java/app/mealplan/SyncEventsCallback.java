/*
 * Converts every event of a meal plan template and queues each result as a calendar task. For each
 * day identifier of the template, in order, each event record on that day is converted by
 * CalendarEventFactory, built into a CalendarEvent and queued as "new-event" or "update-event".
 * The kind picks the factory method: createEventWithType1 for 0 and createEventWithType3 for any
 * other kind.
 */
package app.mealplan;

import java.util.List;

import app.core.CalendarEvent;
import app.core.CalendarEventRecord;
import app.core.CalendarEventStore;
import app.core.MealPlanEventTable;
import app.core.MealPlanTemplate;
import app.core.CalendarEventFactory;

import app.sync2.ListOperations;

public final class SyncEventsCallback implements ze.a_2 {
    public final int kind;
    /**
     * Despite its name, this field holds the MealPlanTemplate whose days are walked.
     */
    public final MealPlanTemplate eventStore;

    public SyncEventsCallback(MealPlanTemplate mealPlanTemplate, int kind) {
        this.kind = kind;
        this.eventStore = mealPlanTemplate;
    }

    @Override
    public final Object a() {
        int kind = this.kind;
        me.l_2 unit = me.l_2.a;
        CalendarEventFactory converter = CalendarEventFactory.INSTANCE;
        MealPlanTemplate mealPlanTemplate = this.eventStore;
        switch (kind) {
            case 0:
                for (String str : (List<String>) mealPlanTemplate.getDayIds()) {
                    CalendarEventStore.INSTANCE.getClass();
                    for (CalendarEventRecord calendarEventRecord : (List<CalendarEventRecord>) CalendarEventStore.getEventsForDay(str)) {
                        CalendarEvent newCalendarEvent = converter.createEventWithType1(calendarEventRecord).buildEvent();
                        // "new-event" is chosen when buildCalendarDescriptor finds nothing in
                        // MealPlanEventTable for the converted event. Events already present are
                        // queued as updates instead.
                        String operation = ListOperations.buildCalendarDescriptor(newCalendarEvent, MealPlanEventTable.INSTANCE) == null ? "new-event" : "update-event";
                        ListOperations.queueCalendarTask(newCalendarEvent, operation, true);
                    }
                }
                return unit;
            default:
                for (String str : (List<String>) mealPlanTemplate.getDayIds()) {
                    CalendarEventStore.INSTANCE.getClass();
                    for (CalendarEventRecord calendarEventRecord : (List<CalendarEventRecord>) CalendarEventStore.getEventsForDay(str)) {
                        CalendarEvent newCalendarEvent = converter.createEventWithType3(calendarEventRecord).buildEvent();
                        // Same decision as kind 0; only the factory method used for the conversion
                        // differs.
                        String operation = ListOperations.buildCalendarDescriptor(newCalendarEvent, MealPlanEventTable.INSTANCE) == null ? "new-event" : "update-event";
                        ListOperations.queueCalendarTask(newCalendarEvent, operation, true);
                    }
                }
                return unit;
        }
    }
}
