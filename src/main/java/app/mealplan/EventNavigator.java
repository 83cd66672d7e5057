/*
 * Opens the detail view for a meal-plan event id on a MealPlanDetailFragment; openEvent casts to
 * that type, so any other navigator throws ClassCastException. An empty or null id clears the
 * detail, an id not in MealPlanEventTable does nothing, and an event whose recipe is absent from
 * RecipeStore is handled as a clear. Recipe events open a RecipeDetailFragment and other events a
 * MealPlanNoteDetailFragment, each given the serialized event. In single-pane view the detail is
 * pushed on the master navigation; otherwise it becomes the detail root and its id is stored for
 * restoration. Defaults.INSTANCE is posted on the event bus after either a clear or an open.
 */
package app.mealplan;

import android.os.Bundle;

import com.lorribex.anylist.R;

import java.util.Date;

import app.grocery.ui.GroceryHelpers;
import app.core.BaseTable;
import app.core.CalendarEvent;
import app.core.MealPlanEventTable;
import app.core.Recipe;
import app.core.RecipeStore;
import app.core.UserDefaults;
import app.events.EventBusHolder;
import app.recipe.ui.RecipeDetailFragment;
import app.ui.BaseFragment;
import app.ui.NavigationFragment;
import app.ui.NoSelectionFragment;

public interface EventNavigator {
    static void openEvent(EventNavigator eventNavigator, String eventID, int flags) {
        // Bit 2 of the flags asks to move the calendar to the event's date
        boolean updateEventDate = (flags & 2) != 0;
        MealPlanDetailFragment fragment = (MealPlanDetailFragment) eventNavigator;
        Defaults defaults = Defaults.INSTANCE;
        // Clearing in single-pane view pops the detail entries. Otherwise it shows a placeholder and
        // forgets the saved restore id.
        if (eventID == null || eventID.length() == 0) {
            if (fragment.isSinglePane) {
                MealPlanDetailFragment.popDetailStack(fragment);
            } else {
                NavigationFragment navigationFragment = fragment.detailFragment;
                String message = fragment.getString(R.string.no_entry_selected_message);
                Bundle arguments = GroceryHelpers.bundleOf("com.lorribex.anylist.no_selection_message", message);
                NoSelectionFragment noSelectionFragment = new NoSelectionFragment();
                noSelectionFragment.setArguments(arguments);
                navigationFragment.setRootFragment(noSelectionFragment);
                UserDefaults.INSTANCE.setValue(null, "ALRestorationMealPlanEventID");
            }
            EventBusHolder.bus.post(defaults);
            return;
        }
        // An unknown id returns without posting on the bus or changing the detail pane.
        CalendarEvent calendarEvent = (CalendarEvent) MealPlanEventTable.INSTANCE.getById(eventID);
        if (calendarEvent == null) {
            return;
        }
        if (calendarEvent.hasRecipe()) {
            BaseTable recipes = RecipeStore.INSTANCE;
            String recipeId = calendarEvent.getRecipeId();
            Recipe cachedRecipe = (Recipe) recipes.getById(recipeId);
            if (cachedRecipe == null) {
                // A missing recipe reruns openEvent with a null id; the clear branch never uses
                // the date bit, so passing flags 6 has no effect there.
                openEvent(fragment, null, 6);
                return;
            }
        }
        if (updateEventDate) {
            // The calendar moves only when the date bit is set and the event's date parses; a null
            // parse leaves it where it is.
            Date eventDate = calendarEvent.parseDate();
            if (eventDate != null) {
                fragment.onDateChanged(eventDate);
            }
        }
        BaseFragment detailFragment;
        if (calendarEvent.hasRecipe()) {
            Bundle bundle = GroceryHelpers.bundleOf("com.lorribex.anylist.recipe_id", calendarEvent.getRecipeId());
            bundle.putByteArray("com.lorribex.anylist.serialized_event", calendarEvent.toBytes());
            // Recipe events carry the recipe id, the serialized event and permission to duplicate
            // the recipe.
            bundle.putBoolean("com.lorribex.anylist.can_duplicate_recipe", true);
            detailFragment = new RecipeDetailFragment();
            detailFragment.setArguments(bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putByteArray("com.lorribex.anylist.serialized_event", calendarEvent.toBytes());
            detailFragment = new MealPlanNoteDetailFragment();
            detailFragment.setArguments(bundle);
        }
        // In single-pane view the detail is pushed onto the main stack. Otherwise it becomes the root
        // and its id is stored so it can be restored later.
        if (fragment.isSinglePane) {
            MealPlanDetailFragment.popDetailStack(fragment);
            fragment.getMasterNavigationFragment().pushFragment(detailFragment, true);
        } else {
            NavigationFragment navigationFragment2 = fragment.detailFragment;
            navigationFragment2.setRootFragment(detailFragment);
            UserDefaults.INSTANCE.setValue(eventID, "ALRestorationMealPlanEventID");
        }
        EventBusHolder.bus.post(defaults);
    }
}
