package math;

import java.util.List;

import app.core.CalendarEvent;
import app.mealplan.MealPlanEventsFragment;
import app.shopping.EntryMessages;

/**
 * The messages of the meal plan's entry actions: an entry moved to the top of the queue, an entry
 * removed (with Undo), entries a bulk action added.
 */
public final class CalendarEventHelper {
    private CalendarEventHelper() {
    }

    /** The entry now heads the queue (its custom sort place was dropped by the caller). */
    public static void handleEvent(MealPlanEventsFragment fragment, CalendarEvent event) {
        EntryMessages.showMovedToTopSnackbar(fragment, event);
    }

    /**
     * After the entry was removed: the removed-entry snackbar, whose Undo hands the entry and its
     * old place to the action (which puts it back).
     */
    public static void handleEventAction(app.ui.ViewHost host, CalendarEvent event, ze.p_2 action) {
        EntryMessages.showRemovedEntrySnackbar(host, event, action);
    }

    /** The added-entries snackbar; mask as in EntryMessages.showAddedEntriesSnackbar$default (12: View, no Undo). */
    public static void onEventsAdded(app.ui.ViewHost host, List events, int mask) {
        EntryMessages.showAddedEntriesSnackbar$default(host, events, mask);
    }
}
