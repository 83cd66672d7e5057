/*
 * Shows a queue of meal plan entries while entries are being added. It turns off the header, the
 * floating action button and reordering, and leaves the toolbar as it is. Taps on an event go to
 * the events fragment, together with the add-entries descriptor of the enclosing meal plan
 * fragment.
 */
package app.mealplan;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.lorribex.anylist.R;

import app.core.AddEntriesDescriptor;
import app.core.CalendarEvent;
import helpers.FragmentUtils;

public final class AddEntriesQueueFragment extends MealPlanQueueFragment {
    @Override
    public final boolean shouldShowHeader() {
        return false;
    }

    @Override
    public final boolean shouldShowFab() {
        return false;
    }

    @Override
    public final boolean isReorderable() {
        return false;
    }

    @Override
    public final void openEventEditor(CalendarEvent event) {
        // Both lookups go through the same enclosing meal plan fragment, so the editor gets the
        // descriptor that fragment currently holds.
        AddEntriesDescriptor descriptor = FragmentUtils.findMealPlanFragment(this).getDescriptor();
        MealPlanEventsFragment eventsFragment =
                FragmentUtils.findMealPlanFragment(this).getMealPlanActionsFragment();
        eventsFragment.openEventEditor(event, descriptor);
    }

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
    }

    @Override
    public final void y0(Bundle savedInstanceState) {
        super.y0(savedInstanceState);
        this.title = l0(R.string.add_entries_queue_title);
    }
}
