package math;

import app.core.CalendarEvent;
import app.shopping.EntryMessages;
import app.ui.ViewHost;
import functions.ActionFunction;

import java.util.List;

/**
 * The notices the meal plan screens show after CalendarAction has moved, removed or pinned
 * entries: each hands on to the matching EntryMessages snackbar.
 */
public final class CalendarEventHelper {
    private CalendarEventHelper() {
    }

    /** An entry was moved to the top of the queue. */
    public static void handleEvent(ViewHost host, CalendarEvent event) {
        EntryMessages.showMovedToTopSnackbar(host, event);
    }

    /**
     * An entry was removed; the notice's Undo hands the entry and the place it was removed from
     * to addAgain.
     */
    public static void handleEventAction(ViewHost host, CalendarEvent event, ActionFunction addAgain) {
        EntryMessages.showRemovedEntrySnackbar(host, event, addAgain);
    }

    /** Entries were added; mask is EntryMessages' button mask (2 Edit, 4 no Undo, 8 View). */
    public static void onEventsAdded(ViewHost host, List events, int mask) {
        EntryMessages.showAddedEntriesSnackbar$default(host, events, mask);
    }
}
