/*
 * Callback for a saved meal plan event, taking the event and its add-entries descriptor as its two
 * arguments. Both actions do the same first steps. They rebuild the event from its inner event,
 * tag it as new-event or update-event, and run an EventIngredientTask for it in a transaction.
 * Then they move the host's calendar to the event's date. Action 0 scrolls to that date, and any
 * other action selects it. The calendar is touched only after the transaction call returns.
 */
package app.mealplan;

import math.DateHelper;
import math.CalendarEventSync;

import helpers.FragmentUtils;

import app.core.AddEntriesDescriptor;
import app.core.CalendarEvent;
import app.core.TagSearchHelper;
import app.core.CalendarEventBuilder;
import app.core.MealPlanEventTable;

import app.sync2.ListOperations;

public final class EventUpdateHandler implements ze.p_2 {
    public EventUpdateHandler(MealPlanAddEntriesFragment2 owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final Object i(Object p1, Object p2) {
        switch (action) {
            case 0: {
                CalendarEvent event = (CalendarEvent) p1;
                AddEntriesDescriptor descriptor = (AddEntriesDescriptor) p2;
                CalendarEvent updatedEvent = new CalendarEventBuilder(event.event).build();
                // The tag depends only on whether buildCalendarDescriptor finds a descriptor for
                // the rebuilt event in MealPlanEventTable: null gives new-event, and anything else
                // gives update-event.
                String eventType = ListOperations.buildCalendarDescriptor(updatedEvent, MealPlanEventTable.INSTANCE) == null
                        ? "new-event"
                        : "update-event";
                TagSearchHelper.runInTransaction(true, new EventIngredientTask(updatedEvent, eventType, 1));

                java.util.Date dateHelper = DateHelper.dateOf(updatedEvent);
                // Action 0 scrolls the calendar fragment of the meal plan host to the event's
                // date, passing 4 through unchanged.
                CalendarEventSync.scrollToDate(
                        FragmentUtils.getMealPlanHostFragment(owner).getCalendarFragment(),
                        dateHelper, 4);
                // Both branches return the same me.l_2.a value, whatever the action.
                return me.l_2.a;
            }
            default: {
                CalendarEvent event = (CalendarEvent) p1;
                AddEntriesDescriptor descriptor = (AddEntriesDescriptor) p2;
                CalendarEvent updatedEvent = new CalendarEventBuilder(event.event).build();
                String eventType = ListOperations.buildCalendarDescriptor(updatedEvent, MealPlanEventTable.INSTANCE) == null
                        ? "new-event"
                        : "update-event";
                TagSearchHelper.runInTransaction(true, new EventIngredientTask(updatedEvent, eventType, 1));

                java.util.Date dateHelper = DateHelper.dateOf(updatedEvent);
                MealPlanDetailFragment naSyncHelper = FragmentUtils.getMealPlanHostFragment(owner).getCalendarFragment();

                // Other actions select the date on the calendar instead of scrolling, with all
                // three flags passed as false.
                CalendarEventSync.selectDate(
                        naSyncHelper,
                        dateHelper,
                        false,
                        false,
                        false);
                return me.l_2.a;
            }
        }
    }

    public final int action;
    public final MealPlanAddEntriesFragment2 owner;
}
