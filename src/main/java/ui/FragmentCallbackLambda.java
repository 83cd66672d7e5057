package ui;

import app.core.AddEntriesDescriptor;
import app.core.CalendarEvent;
import app.core.MealPlanEventTable;
import app.core.TagSearchHelper;
import app.mealplan.EventIngredientTask;
import app.sync2.ListOperations;

/**
 * The Undo of a meal plan screen's "removed entry" message: it puts the removed event back where
 * it stood, as a new event (its type, date, template and day are the event's own). Kind 5 is the
 * pinned entries screen's, kind 6 the queue's; the screen reloads from the store's change.
 */
public final class FragmentCallbackLambda implements ze.p_2 {
    public final Object owner;
    public final int kind;

    public FragmentCallbackLambda(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object i(Object p1, Object p2) {
        CalendarEvent event = (CalendarEvent) p1;
        AddEntriesDescriptor descriptor = (AddEntriesDescriptor) p2;
        String operation = ListOperations.buildCalendarDescriptor(event, MealPlanEventTable.INSTANCE) == null
                ? "new-event"
                : "update-event";
        TagSearchHelper.runInTransaction(true, new EventIngredientTask(event, operation, 1));
        return me.l_2.a;
    }
}
