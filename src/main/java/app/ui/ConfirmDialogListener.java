/*
 * Handles a dialog button press by switching on kind and casting payload to the object that kind
 * expects, so a payload of the wrong type fails with ClassCastException at click time. Most
 * branches hand the press on to that object: a picker dialog's callback, a fragment's submit or
 * search, a recipe write, a timer removal or an adapter refresh. Several branches detach a list's
 * touch helper and then attach it again to the same recycler view. The default branch opens the
 * system settings page for this app.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;


import app.recycler.BaseRowAdapter;
import app.core.ActiveTimer;
import app.core.BaseTable;
import app.core.Recipe;
import app.core.RecipeStore;
import app.core.TagSearchHelper;
import app.core.TimerManager;
import androidx.fragment.app.Fragment;
import functions.ActionFunction;
import app.util2.AppLog;
import lazy.LazyValue;
import app.mealplan.MealPlanSearchFragment;
import app.mealplan.SelectDatesDialogFragment;
import app.recipe.ui.RecipeCollectionFragment;
import app.recipe.ui.SearchRecipesFragment;
import touch.Subscription;
import runtime.AdaptedFunctionReference;
import runtime.ClassMappings;
import app.runtime.KClassRef;
import checks.Preconditions;
import app.search.ErrorReporter;
import sync.OperationTask;
import app.timers.editor.ActiveTimersAdapter;
import app.timers.editor.ActiveTimersDialogFragment;
import app.ui.lists.ItemDetailFragment;
import app.ui.lists.RetailerZipcodeFragment;

import com.google.android.gms.internal.measurement.b5_2;
import com.lorribex.anylist.AnyListApp;
import com.lorribex.anylist.ui.BaseNavigationActivity;
import com.lorribex.anylist.ui.MainActivity;

import app.shopping.AppContextProvider;

import pcov.proto.Model;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object payload;
    public ConfirmDialogListener(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                // The hours and minutes here are the values that TimerPickerListener kinds 0 and 1
                // wrote as the pickers changed; with no callback set, the press does nothing.
                TimePickerDialogFragment timePickerDialog = (TimePickerDialogFragment) payload;
                AdaptedFunctionReference functionReference3 = timePickerDialog.callback;
                if (functionReference3 != null) {
                    ((ActionFunction) functionReference3).invoke(timePickerDialog.hours, timePickerDialog.minutes);
                }

                return;
            case 1:
                e.c_2 activityLauncher = (e.c_2) payload;
                LazyValue lazyMain = MainActivity.lazyMain;
                // Passes the notification permission string to the payload's launch method with no
                // options.
                activityLauncher.launch("android.permission.POST_NOTIFICATIONS", null);
                return;
            case 2:
                MonthYearPickerDialog monthYearPickerDialog = (MonthYearPickerDialog) payload;
                ActionDispatcher yearPickerState = monthYearPickerDialog.yearPickerState;
                // Only the dialog's month and year fields are passed; without a dispatcher the
                // choice is dropped.
                if (yearPickerState != null) {
                    ((ActionFunction) yearPickerState).invoke(monthYearPickerDialog.month, monthYearPickerDialog.year);
                }

                return;
            case 3:
                ItemDetailFragment itemDetailFragment = (ItemDetailFragment) payload;
                BaseRowAdapter adapter = itemDetailFragment.itemAdapter;
                // Detach, then attach again to the current recycler view.
                Subscription subscription = adapter.itemTouchHelper;
                // Each of the two steps checks for null on its own, so a list without a touch
                // helper is left untouched.
                if (subscription != null) {
                    subscription.update(null);
                }

                subscription = adapter.itemTouchHelper;
                if (subscription != null) {
                    subscription.update(itemDetailFragment.getRecyclerView());
                }

                return;
            // Kind 4 searches retailers with a fixed zip code string.
            case 4:
                ((RetailerZipcodeFragment) payload).searchRetailersByZipcode("99999");
                return;
            case 5:
                MealPlanSearchFragment mealPlanSearchFragment = (MealPlanSearchFragment) payload;
                // Same detach-then-reattach sequence as kind 3, applied to the meal plan search
                // list's helper.
                Subscription subscription4 = mealPlanSearchFragment.searchLayoutParams.itemTouchHelper;
                if (subscription4 != null) {
                    subscription4.update(null);
                }

                subscription4 = mealPlanSearchFragment.searchLayoutParams.itemTouchHelper;
                if (subscription4 != null) {
                    subscription4.update(mealPlanSearchFragment.getRecyclerView());
                }

                return;
            case 6:
                ((SelectDatesDialogFragment) payload).submitSelectedDates();
                return;
            case 7:
                RecipeCollectionFragment recipeCollectionFragment = (RecipeCollectionFragment) payload;
                // This branch uses the androidx ItemTouchHelper directly:
                // attachToRecyclerView(null) tears down its callbacks on the current list, and
                // attaching again sets them up fresh on the recycler view.
                androidx.recyclerview.widget.ItemTouchHelper subscription5 = recipeCollectionFragment.getRecipeAdapter().swipeSubscription;
                if (subscription5 != null) {
                    subscription5.attachToRecyclerView(null);
                }

                subscription5 = recipeCollectionFragment.getRecipeAdapter().swipeSubscription;
                if (subscription5 != null) {
                    subscription5.attachToRecyclerView(recipeCollectionFragment.getRecyclerView());
                }

                return;
            case 8:
                SearchRecipesFragment searchRecipesFragment = (SearchRecipesFragment) payload;
                // Same sequence again, for the recipe search adapter's helper.
                Subscription subscription6 = searchRecipesFragment.getSearchAdapter().itemTouchHelper;
                if (subscription6 != null) {
                    subscription6.update(null);
                }

                subscription6 = searchRecipesFragment.getSearchAdapter().itemTouchHelper;
                if (subscription6 != null) {
                    subscription6.update(searchRecipesFragment.getRecyclerView());
                }

                return;
            case 9:
                // The recipe is looked up again by id in the store table rather than being taken
                // from the payload, so the proto that is sent comes from the stored copy.
                String string2 = ((Recipe) payload).getId();
                BaseTable recipeStore = RecipeStore.table;
                recipeStore.getClass();
                Recipe recipe = (Recipe) recipeStore.findById(string2);
                // A missing id is reported as a RuntimeException that names it, for example "no
                // recipe for id: abc", and nothing is written.
                if (recipe == null) {
                    RuntimeException exception = new RuntimeException("no recipe for id: ".concat(string2));
                    ErrorReporter.report(exception, null, null, 6);
                    return;
                }

                Model.PBRecipe proto5 = (Model.PBRecipe) recipe.proto;
                int recipeCountFlag = BaseTable.changeCount;
                TagSearchHelper.runInTransaction(true, new OperationTask(15, string2, proto5));
                return;
            case 10:
                ActiveTimer timer = (ActiveTimer) payload;
                TimerManager timerAlertManager = TimerManager.INSTANCE;
                timer.getClass();
                Integer notificationId = timer.notificationId;
                // A timer with no notification id cannot be matched for removal, so it is logged
                // and left as it is.
                if (notificationId == null) {
                    AppLog.error("tried to cancel timer without a notificationId!");
                    return;
                }

                int id2 = notificationId.intValue();
                TimerManager.removeTimer(Integer.valueOf(id2));
                return;
            case 11:
                ActiveTimersAdapter activeTimersAdapter = ((ActiveTimersDialogFragment) payload).activeTimersAdapter;
                if (activeTimersAdapter == null) {
                    // The helper call is expected to throw; the throw null that follows only ends
                    // the branch for the compiler and would itself raise a NullPointerException.
                    Preconditions.throwUninitializedProperty("activeTimersRecyclerAdapter");
                    throw null;
                }

                activeTimersAdapter.refresh();
                return;
            default:
                // Open this app's page in the system settings.
                Fragment host = (Fragment) payload;
                Intent intent1 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                AnyListApp context1 = AnyListApp.INSTANCE;
                // Uri.fromParts builds a package: URI from the app's package name with no
                // fragment, and the settings action uses it to pick the app.
                Uri parts = Uri.fromParts("package", AppContextProvider.getContext().getPackageName(), null);
                intent1.setData(parts);
                host.startActivity(intent1, null);
                return;
        }
    }
}
