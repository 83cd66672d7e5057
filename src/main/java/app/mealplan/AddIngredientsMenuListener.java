/*
 * Handles the toolbar menu of the add-all-ingredients screen and receives the result of the date
 * picker that this menu opens. "Change dates" hands the fragment's selectedDates and a result key
 * to a SelectDatesDialogFragment. When the result arrives in a(), the chosen dates replace
 * selectedDates, and then the subtitle and the ingredient list are refreshed. "Add all" schedules
 * a BackgroundSyncTask, and the two sort items switch the ingredient grouping.
 */
package app.mealplan;

import android.os.Bundle;
import android.view.MenuItem;

import app.list.display.ExecutorHolder;
import app.picker.DatePickerArgs;

import com.lorribex.anylist.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Listener for menu item selection on the "Add All Ingredients to List" screen.
 */
public final class AddIngredientsMenuListener
        implements androidx.appcompat.widget.Toolbar.OnMenuItemClickListener, q2.y0_2 {

    public final MealPlanAddIngredientsFragment fragment;

    public AddIngredientsMenuListener(final MealPlanAddIngredientsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(
            final Bundle bundle, final String requestKey) {
        fragment.i1()
                .e("com.lorribex.anylist.meal_plan_add_ingredients.select_date_result");
        final long[] longArray = bundle.getLongArray("com.lorribex.anylist.result_selected_dates");
        // A bundle without the dates array is read as an empty selection, not as an error.
        final long[] array = (longArray != null) ? longArray : new long[0];
        final ArrayList collection = new ArrayList(array.length);
        for (int length = array.length, i = 0; i < length; ++i) {
            collection.add(new Date(array[i]));
        }
        // The dates are stored before the subtitle and ingredient refreshes, so both of those see
        // the new selection.
        fragment.selectedDates = collection;
        fragment.updateToolbarSubtitle();
        fragment.reloadIngredients();
    }

    @Override
    public boolean onMenuItemClick(final MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.meal_plan_add_ingredients_change_dates_action) {
            // The result key passed here must match the key that a() reads the dates under.
            final Bundle bundle = DatePickerArgs.create(null, "com.lorribex.anylist.meal_plan_add_ingredients.select_date_result", (List) fragment.selectedDates, true);
            final SelectDatesDialogFragment selectDatesDialogFragment = new SelectDatesDialogFragment();
            selectDatesDialogFragment.Y0(bundle);
            fragment.showFragment(selectDatesDialogFragment,
                    "change_dates_fragment");
            return true;
        }
        else if (menuItem.getItemId() == R.id.meal_plan_add_ingredients_add_all_ingredients_action) {
            // The second argument tells the task which case applies: 0 when every ingredient is
            // checked, otherwise 1.
            if (fragment.hasAllIngredientsChecked()) {
                ExecutorHolder.monitor.schedule(new BackgroundSyncTask(fragment, 0), 0L);
                return true;
            }

            ExecutorHolder.monitor.schedule(
                    new BackgroundSyncTask(fragment, 1), 0L);
            return true;
        }
        else {
            if (menuItem.getItemId() == R.id.meal_plan_add_ingredients_sort_by_recipe_action) {
                fragment.setIngredientGrouping(GroupingMode.ByRecipe);
                return true;
            }

            if (menuItem.getItemId() == R.id.meal_plan_add_ingredients_sort_by_category_action) {
                fragment.setIngredientGrouping(GroupingMode.ByCategory);
                return true;
            }
            // Returning false leaves an unmatched item unconsumed, as the toolbar listener
            // contract expects.
            return false;
        }
    }

}
