/*
 * Handles three kinds of callbacks for MealPlanQueueFragment in one object: toolbar menu clicks,
 * an activity result that picks the ingredient destination list, and a fragment result from a date
 * picker that moves events. Menu ids map to fragment actions, CalendarEntryUpdater screens or new
 * activities, and unmatched ids return false. The activity result stores the chosen list id in
 * settings before adding ingredients. The fragment result turns selected dates and event ids from
 * its bundles into a move of those events to the first date, followed by a reload and a snackbar.
 */
package app.mealplan;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.MenuItem;

import app.purchase.UpgradeFragment;
import app.ui.lists.SyncOperationTask;
import collections.ArrayUtils;
import collections.ListUtils;
import com.google.android.gms.internal.measurement.b5_2;
import com.lorribex.anylist.R;
import app.core.MealPlanEventTable;
import app.core.TagSearchHelper;
import androidx.fragment.app.FragmentResultListener;
import runtime.ClassMappings;
import app.shopping.EntryMessages;
import math.CalendarEntryUpdater;
import androidx.appcompat.widget.Toolbar;
import androidx.activity.result.ActivityResultCallback;
import app.sync2.MobileSettingsSync;
import app.ui.AboutFeatureFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public final class MealPlanMenuHandler2 implements Toolbar.OnMenuItemClickListener, ActivityResultCallback, FragmentResultListener {
    public final MealPlanQueueFragment fragment;

    public MealPlanMenuHandler2(MealPlanQueueFragment mealPlanQueueFragment) {
        this.fragment = mealPlanQueueFragment;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle bundle) {
        // The stored result under this key is cleared first, so the same date choice is not
        // delivered to a listener again.
        this.fragment.requireFragmentManager().clearFragmentResult("com.lorribex.anylist.meal_plan_queue.select_date_result");
        long[] longArray = bundle.getLongArray("com.lorribex.anylist.result_selected_dates");
        // A missing date array is read as empty, which leaves no first date and moves nothing.
        if (longArray == null) {
            longArray = new long[0];
        }
        List dates = new ArrayList(longArray.length);
        // Each long is taken as epoch milliseconds for a Date.
        for (long time : longArray) {
            dates.add(new Date(time));
        }
        BaseBundle contextBundle = bundle.getBundle("com.lorribex.anylist.context_bundle");
        if (contextBundle != null) {
            String[] eventIdArray = contextBundle.getStringArray("com.lorribex.anylist.event_ids");
            if (eventIdArray != null) {
                // Only the first date is used; choosing three dates, for example, moves every
                // event to the first one in the array.
                Date firstDate = (Date) ListUtils.firstItemOrNull(dates);
                if (firstDate != null) {
                    List eventIds = ArrayUtils.toList(eventIdArray);
                    // The move runs through runInTransaction with a SyncOperationTask holding the
                    // date and ids; the fragment then reloads, and the snackbar looks the events
                    // up again by id.
                    TagSearchHelper.runInTransaction(true, new SyncOperationTask(firstDate, eventIds, new ArrayList(), 20));
                    this.fragment.reloadEvents(true);
                    EntryMessages.showMovedEntriesSnackbar(this.fragment, MealPlanEventTable.INSTANCE.getByIds(eventIds), firstDate, 8);
                }
            }
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        e.a_2 result = (e.a_2) obj;
        Intent data = result.getData();
        // Result code -1 is Activity.RESULT_OK; a cancelled result or one without data changes
        // nothing.
        if (result.getResultCode() == -1 && data != null) {
            String listId = data.getStringExtra("com.lorribex.anylist.list_id");
            // A success without a list id throws NullPointerException before any setting is
            // written.
            Objects.requireNonNull(listId);
            MobileSettingsSync.setRecipeIngredientListId(listId);
            this.fragment.addIngredientsToDestinationList();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Each matched id returns true to consume the click.
        int itemId = menuItem.getItemId();
        if (itemId == R.id.about_meal_planning_action) {
            String title = this.fragment.getString(R.string.meal_planning_calendar_feature_title);
            Bundle extras = new Bundle();
            // The about screen receives its raw resource and title through these extras.
            extras.putInt("com.lorribex.anylist.resource_path", R.raw.meal_planning_calendar);
            extras.putString("com.lorribex.anylist.title", title);
            MealPlanQueueFragment mealPlanQueueFragment = this.fragment;
            Context context = mealPlanQueueFragment.requireContext();
            mealPlanQueueFragment.startActivity(b5_2.b(context, ClassMappings.toKotlinClass(AboutFeatureFragment.class), extras), null);
            return true;
        }
        if (itemId == R.id.upgrade_account_action) {
            MealPlanQueueFragment mealPlanQueueFragment2 = this.fragment;
            Context context2 = mealPlanQueueFragment2.requireContext();
            mealPlanQueueFragment2.startActivity(b5_2.b(context2, ClassMappings.toKotlinClass(UpgradeFragment.class), null), null);
            return true;
        }
        if (itemId == R.id.add_ingredients_to_list_action) {
            this.fragment.addIngredientsToDestinationList();
            return true;
        }
        if (itemId == R.id.meal_plan_edit_labels_action) {
            CalendarEntryUpdater.editLabels(this.fragment);
            return true;
        }
        if (itemId == R.id.meal_plan_edit_templates_action) {
            CalendarEntryUpdater.editTemplates(this.fragment);
            return true;
        }
        if (itemId == R.id.meal_plan_edit_pinned_entries_action) {
            CalendarEntryUpdater.editPinnedEntries(this.fragment);
            return true;
        }
        if (itemId != R.id.select_and_edit_action) {
            return false;
        }
        this.fragment.startActionMode();
        return true;
    }
}
