/*
 * Runs a meal plan screen in master-detail form: a calendar fragment sits at the root of the
 * master stack, and recipe or note detail fragments for events go either on that same stack
 * (single pane) or in the detail pane (two-pane). The id of the last opened event is saved under
 * "ALRestorationMealPlanEventID" by onCompleted and cleared by onStarted when the calendar root
 * starts again. restoreSelection reads that id back and reopens the event through
 * EventNavigator.openEvent. onViewCreated builds the two-pane layout, ensures the calendar root
 * exists, moves an open event when the pane mode has changed, then registers this object as
 * listener and back-reference.
 */
package app.mealplan;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorribex.anylist.R;

import app.core.CalendarEvent;
import app.core.MealPlanEventTable;
import app.core.PreferenceStore;
import app.core.UserDefaults;
import app.grocery.ui.GroceryHelpers;
import app.recipe.ui.RecipeDetailFragment;
import app.search.DensityUtils;
import app.ui.MasterDetailFragment;
import app.ui.BaseFragment;
import app.ui.NavigationFragment;
import app.ui.NoSelectionFragment;
import app.ui.ScreenCallbacks;

import app.search.CalendarUtils;

import androidx.constraintlayout.widget.ConstraintSet;

import java.util.ArrayList;
import java.util.Date;

import collections.ListUtils;

import pcov.proto.Model;

public final class MealPlanDetailFragment extends MasterDetailFragment implements ScreenCallbacks, EventNavigator {
    /**
     * In single-pane mode, pops every fragment from the first recipe entry to the top of the primary
     * stack. For example, with the stack [calendar, list, recipe, extra], foundIndex ends at 2 and
     * two pops follow. If no recipe entry exists, foundIndex is -1 and nothing is popped.
     */
    public static void popDetailStack(MealPlanDetailFragment detail) {
        if (!detail.isSinglePane) return;
        NavigationFragment navigation = detail.getMasterNavigationFragment();
        ArrayList fragmentStack = navigation.fragmentStack;
        int size = fragmentStack.size();
        int foundIndex = 0;
        int i = 0;
        while (true) {
            if (i >= size) {
                foundIndex = -1;
                break;
            } else {
                Object item = fragmentStack.get(i);
                i = (i + 1);
                BaseFragment fragment = (BaseFragment) item;
                // Note detail fragments end the scan just as recipe fragments do, so either kind
                // marks where popping starts.
                if (!(fragment instanceof RecipeDetailFragment || fragment instanceof MealPlanNoteDetailFragment)) {
                    foundIndex = (foundIndex + 1);
                } else break;
            }
        }
        // size1 is read once, and each pass raises foundIndex by one, so exactly size1 minus
        // foundIndex pops happen.
        if (foundIndex > -1) {
            int size1 = fragmentStack.size();
            while (true) {
                if (foundIndex >= size1) break;
                navigation.popFragment(false);
                foundIndex = (foundIndex + 1);
            }
        }
    }

    /**
     * Scans the single-pane master stack or, in two-pane, the detail stack, and returns the event
     * id of the first recipe or note fragment. It returns null if there is no such fragment or the
     * recipe has no descriptor.
     */
    public final String getRestorationEventId() {
        NavigationFragment navigation;
        if (this.isSinglePane) {
            navigation = this.getMasterNavigationFragment();
        } else {
            navigation = this.detailFragment;
        }
        ArrayList fragmentStack = navigation.fragmentStack;
        int size = fragmentStack.size();
        Object obj = null;
        int i = 0;
        while (true) {
            if (i >= size) {
                break;
            }
            Object item = fragmentStack.get(i);
            i = (i + 1);
            BaseFragment baseFragment = (BaseFragment) item;
            if (baseFragment instanceof RecipeDetailFragment || baseFragment instanceof MealPlanNoteDetailFragment) {
                obj = item;
                break;
            }
        }
        // If the scan found nothing, obj is null, both instanceof tests fail and the method
        // returns null.
        BaseFragment fragment = (BaseFragment) obj;
        if (fragment instanceof RecipeDetailFragment) {
            Model.PBCalendarEventDescriptor descriptor = ((RecipeDetailFragment) fragment).getEventDescriptor();
            if (descriptor == null) {
                return null;
            }
            return descriptor.getEventId();
        }
        if (!(fragment instanceof MealPlanNoteDetailFragment)) {
            return null;
        }
        return ((MealPlanNoteDetailFragment) fragment).getEvent().toDescriptor().getEventId();
    }

    /**
     * A saved id whose event no longer exists in MealPlanEventTable is dropped, and nothing opens.
     * With checkDate false the event opens directly. With checkDate true it opens only when the
     * event's date falls on the same day as the stored meal plan date.
     */
    public final void restoreSelection(boolean checkDate) {
        String eventId = UserDefaults.INSTANCE.getString("ALRestorationMealPlanEventID");
        CalendarEvent event = null;
        if (eventId != null && ((event = (CalendarEvent) MealPlanEventTable.INSTANCE.findById(eventId)) == null)) {
            eventId = null;
        }
        if (event != null) {
            // The date is read before the branch but only used when checkDate is true.
            Date date = UserDefaults.getMealPlanDate();
            if (!checkDate) {
                EventNavigator.openEvent(this, eventId, 4);
                return;
            }
            Date parseDate = event.parseDate();
            if (parseDate == null) {
                return;
            }
            // Both dates are cut to the day, so an event at 18:00 still matches a selected date
            // with a time of 09:00 on the same day.
            Date selectedDate = CalendarUtils.truncateToDay(date);
            // An event whose date cannot be parsed, or that lies on another day, leaves the
            // selection empty.
            if (!CalendarUtils.truncateToDay(parseDate).equals(selectedDate)) {
                return;
            }
            EventNavigator.openEvent(this, eventId, 4);
        }
    }

    @Override
    public final void onCompleted(BaseFragment fragment) {
        // The value is the first argument and the key the second. A recipe without a descriptor
        // stores null and so clears the saved id.
        if (fragment instanceof RecipeDetailFragment) {
            PreferenceStore store = UserDefaults.INSTANCE;
            Model.PBCalendarEventDescriptor descriptor = ((RecipeDetailFragment) fragment).getEventDescriptor();
            store.putString(descriptor != null ? descriptor.getEventId() : null, "ALRestorationMealPlanEventID");
            return;
        }
        if (fragment instanceof MealPlanNoteDetailFragment) {
            UserDefaults.INSTANCE.putString(((MealPlanNoteDetailFragment) fragment).getEvent().toDescriptor().getEventId(), "ALRestorationMealPlanEventID");
        }
    }

    /**
     * Clears any open event first, then pops the master stack back to the calendar root if
     * something is above it, and only then moves the calendar to the new date.
     */
    public final void onDateChanged(Date date) {
        EventNavigator.openEvent(this, null, 6);
        NavigationFragment navigation = this.getMasterNavigationFragment();
        if (navigation.fragmentStack.size() > 1) {
            navigation.popToRoot(false);
        }

        BaseMealPlanCalendarFragment item = this.getDetailItem();
        if (item != null) item.setCalendarDate(date, false);
    }

    /**
     * Returns the bottom entry of the master stack only when it is a calendar fragment; before
     * setRootFragment runs it returns null, which onViewCreated uses to detect a first creation.
     */
    public final BaseMealPlanCalendarFragment getDetailItem() {
        Object detail = ListUtils.firstOrNull(this.getMasterNavigationFragment().fragmentStack);
        return detail instanceof BaseMealPlanCalendarFragment ? (BaseMealPlanCalendarFragment) detail : null;
    }

    @Override
    public final void onStarted(BaseFragment fragment) {
        // The saved id is cleared only when the calendar root itself starts again in single-pane
        // mode, meaning the user has gone back out of any event.
        if (!this.isSinglePane || !fragment.equals(this.getDetailItem())) return;
        UserDefaults.INSTANCE.putString(null, "ALRestorationMealPlanEventID");
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The local keeps the isSinglePane value, so the block below runs only in two-pane mode.
        boolean isTwoPane = this.isSinglePane;
        int i = 0;
        if (!isTwoPane) {
            view.getClass();
            // Place the list and detail containers side by side, the detail pane capped at 384dp
            ConstraintSet set = new ConstraintSet();
            // In ConstraintSet, 3, 4, 6 and 7 are top, bottom, start and end, and 0 is the parent.
            // The list pane's end is tied to the detail pane's start and back, so the two fill the
            // width side by side.
            set.connect(R.id.fragment_container, 3, 0, 3);
            set.connect(R.id.fragment_container, 4, 0, 4);
            set.connect(R.id.fragment_container, 6, 0, 6);
            set.connect(R.id.fragment_container, 7, R.id.detail_fragment_container, 6);
            set.connect(R.id.detail_fragment_container, 3, 0, 3);
            set.connect(R.id.detail_fragment_container, 4, 0, 4);
            set.connect(R.id.detail_fragment_container, 6, R.id.fragment_container, 7);
            set.connect(R.id.detail_fragment_container, 7, 0, 7);
            int width = DensityUtils.dpToPx(384);
            set.getConstraint(R.id.detail_fragment_container).layout.widthMax = width;
            // With a bias of 0.5, a detail pane held to its 384dp maximum sits centered in the
            // space its constraints allow.
            set.getConstraint(R.id.detail_fragment_container).layout.horizontalBias = 0.5f;
            ((ConstraintLayout) view).setConstraintSet(set);
        }

        NavigationFragment secondary;
        Bundle arguments;
        // A first creation has no calendar root, so a calendar becomes the root and the saved
        // event reopens only if it matches the selected day.
        if (this.getDetailItem() == null) {
            getMasterNavigationFragment().setRootFragment(new MealPlanCalendarFragment());
            this.restoreSelection(true);
        } else if (this.isSinglePane != this.wasSinglePane) {
            if (this.isSinglePane) {
                // Going to single pane, the event is reopened on the master stack, and a leftover
                // placeholder on top is then popped.
                this.restoreSelection(false);

                Object last = ListUtils.lastOrNull(getMasterNavigationFragment().fragmentStack);
                if (last instanceof NoSelectionFragment)
                    this.getMasterNavigationFragment().popFragment(false);
            } else {
                Object last = ListUtils.lastOrNull(getMasterNavigationFragment().fragmentStack);
                BaseFragment topItem = (BaseFragment) last;
                // Going to two-pane, a detail or placeholder fragment on top of the master stack
                // is removed first, so the calendar stays as the list and the event reopens in the
                // detail pane.
                if (topItem instanceof MealPlanNoteDetailFragment || topItem instanceof RecipeDetailFragment || topItem instanceof NoSelectionFragment)
                    this.getMasterNavigationFragment().popFragment(false);
                this.restoreSelection(false);

                secondary = this.detailFragment;
                Object secondLast = ListUtils.lastOrNull(secondary.fragmentStack);
                // If the detail pane shows only the placeholder, a collapsed master is expanded so
                // the user can pick an event.
                if (secondLast instanceof NoSelectionFragment && masterCollapsed) { setMasterCollapsed(false); }
            }
        }

        if (!this.isSinglePane) {
            secondary = this.detailFragment;
            // An empty detail pane gets a placeholder with the "no entry selected" message as its
            // root, and the master is expanded for the same reason.
            if (secondary.fragmentStack.isEmpty()) {
                secondary = this.detailFragment;
                String message = getString(R.string.no_entry_selected_message);
                arguments = GroceryHelpers.bundleOf("com.lorribex.anylist.no_selection_message", message);
                NoSelectionFragment frag = new NoSelectionFragment();
                frag.setArguments(arguments);
                secondary.setRootFragment(frag);
                if (masterCollapsed) { setMasterCollapsed(false); }
            }
        }

        // This object is set as listener on each stack it uses, so these stacks can reach its
        // ScreenCallbacks methods, onStarted and onCompleted.
        this.getMasterNavigationFragment().listener = this;
        if (!this.isSinglePane) {
            secondary = this.detailFragment;
            secondary.listener = this;
        }

        // Calendar fragments from both stacks are gathered, so each gets this object as its
        // currentDetailFragment, including ones restored after re-creation.
        java.util.List fragments = ListUtils.copy(this.getMasterNavigationFragment().fragmentStack);
        if (!this.isSinglePane) {
            secondary = this.detailFragment;
            fragments.addAll(secondary.fragmentStack);
        }

        int size = fragments.size();
        while (true) {
            if (i >= size) {
                return;
            }
            Object item = fragments.get(i);
            i = (i + 1);
            BaseFragment fragment = (BaseFragment) item;
            if (fragment instanceof BaseMealPlanCalendarFragment) {
                ((BaseMealPlanCalendarFragment) fragment).currentDetailFragment = this;
            }
        }
    }
}
