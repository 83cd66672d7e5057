package math;

import java.util.List;

import app.core.AddEntriesDescriptor;
import app.core.CalendarEvent;
import app.mealplan.MealPlanEventsFragment;
import app.shopping.EntryMessages;
import helpers.FragmentUtils;

/**
 * What the add-entries screen's event actions do once the entry is chosen: hand it on with the
 * screen's destination, tell the user an entry moved to the top of the queue, and tell the user
 * which entries a bulk action added.
 */
public final class CalendarEventHelper {
    private CalendarEventHelper() {
    }

    /** The entry now heads the queue (its custom sort place was dropped by the caller). */
    public static void handleEvent(MealPlanEventsFragment fragment, CalendarEvent event) {
        EntryMessages.showMovedToTopSnackbar(fragment, event);
    }

    /** Calls the action with the entry and the destination of the add-entries screen that holds the fragment. */
    public static void handleEventAction(MealPlanEventsFragment fragment, CalendarEvent event, ze.p_2 action) {
        AddEntriesDescriptor descriptor = FragmentUtils.requireAddEntriesHost(fragment).getDescriptor();
        action.i(event, descriptor);
    }

    /** The added-entries snackbar; mask as in EntryMessages.showAddedEntriesSnackbar$default (12: View, no Undo). */
    public static void onEventsAdded(app.ui.ViewHost host, List events, int mask) {
        EntryMessages.showAddedEntriesSnackbar$default(host, events, mask);
    }
}
