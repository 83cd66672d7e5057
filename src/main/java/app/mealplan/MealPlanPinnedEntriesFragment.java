package app.mealplan;

import java.util.List;

import app.core.CalendarEvent;
import app.ui.BaseDialogFragment;
import app.ui.RecyclerViewFragment;

/**
 * The pinned-entries screen as its row menu names it (MealPlanFragment2 is the screen): the pinned
 * events it shows, adding one to the queue, and showing a dialog over it.
 */
public abstract class MealPlanPinnedEntriesFragment extends RecyclerViewFragment implements app.ui.ViewHost {
    public List<CalendarEvent> events;

    /** Adds a copy of the pinned event to the meal plan queue. */
    public abstract void addToQueue(CalendarEvent event);

    public final void showDialog(BaseDialogFragment dialogFragment, String tag) {
        showFragment(dialogFragment, tag);
    }
}
