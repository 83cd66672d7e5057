/*
 * Handles three callbacks for the meal-plan calendar fragment. Toolbar menu items either open
 * feature screens through launch intents built by b5_2.b or call the fragment's own actions. An
 * activity result carrying a chosen list id saves it as the recipe-ingredient list and retries
 * adding all ingredients. A date-selection fragment result moves or copies the events named in its
 * context bundle to the first selected date inside one transaction, then reloads the calendar.
 */
package app.mealplan;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.google.android.gms.internal.measurement.b5_2;
import com.lorribex.anylist.R;

import app.purchase.UpgradeFragment;
import app.core.BaseTable;
import app.core.MealPlanEventTable;
import app.core.TagSearchHelper;
import app.recipe.ui.MealPlanSharingOptionsFragment;
import app.sync2.MobileSettingsSync;
import app.ui.lists.SyncOperationTask;
import app.ui.AboutFeatureFragment;
import math.CalendarEntryUpdater;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class MealPlanMenuHandler implements androidx.appcompat.widget.Toolbar.OnMenuItemClickListener, q2.y0_2, e.b_2 {
    public final BaseMealPlanCalendarFragment activity;

    public MealPlanMenuHandler(BaseMealPlanCalendarFragment baseMealPlanCalendarFragment) {
        this.activity = baseMealPlanCalendarFragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        BaseMealPlanCalendarFragment baseMealPlanCalendarFragment = this.activity;
        // The about screen receives its raw content resource and localized title through the
        // bundle keys it reads.
        if (item.getItemId() == R.id.about_meal_planning_action) {
            String string = baseMealPlanCalendarFragment.getString(R.string.meal_planning_calendar_feature_title);
            Bundle bundle = new Bundle();
            bundle.putInt("com.lorribex.anylist.resource_path", R.raw.meal_planning_calendar);
            bundle.putString("com.lorribex.anylist.title", string);
            baseMealPlanCalendarFragment.startActivity(b5_2.b(baseMealPlanCalendarFragment.requireContext(), af.s_2.a(AboutFeatureFragment.class), bundle), null);
            return true;
        }
        if (item.getItemId() == R.id.upgrade_account_action) {
            baseMealPlanCalendarFragment.startActivity(b5_2.b(baseMealPlanCalendarFragment.requireContext(), af.s_2.a(UpgradeFragment.class), null), null);
            return true;
        }
        if (item.getItemId() == R.id.add_ingredients_to_list_action) {
            baseMealPlanCalendarFragment.addAllIngredientsToList();
            return true;
        }
        if (item.getItemId() == R.id.meal_plan_edit_labels_action) {
            CalendarEntryUpdater.openLabelEditor(baseMealPlanCalendarFragment);
            return true;
        }
        if (item.getItemId() == R.id.meal_plan_edit_templates_action) {
            CalendarEntryUpdater.openTemplateEditor(baseMealPlanCalendarFragment);
            return true;
        }
        if (item.getItemId() == R.id.meal_plan_edit_pinned_entries_action) {
            CalendarEntryUpdater.openPinnedEntryEditor(baseMealPlanCalendarFragment);
            return true;
        }
        if (item.getItemId() == R.id.meal_plan_move_copy_delete_action) {
            baseMealPlanCalendarFragment.startActionMode();
            return true;
        }
        // Returning false for unrecognised items lets the toolbar pass them on to other handlers.
        if (item.getItemId() != R.id.meal_plan_sharing_options_action) {
            return false;
        }
        // The sharing options screen receives the fragment's current date as epoch milliseconds.
        Date date = baseMealPlanCalendarFragment.currentDate;
        Bundle bundle2 = new Bundle();
        bundle2.putLong("com.lorribex.anylist.date", date.getTime());
        baseMealPlanCalendarFragment.startActivity(b5_2.b(baseMealPlanCalendarFragment.requireContext(), af.s_2.a(MealPlanSharingOptionsFragment.class), bundle2), null);
        return true;
    }

    @Override
    public void l(Object o) {
        e.a_2 result = (e.a_2) o;
        Intent data = result.X;
        // -1 is Activity.RESULT_OK. Cancelled results, or results without data, leave the saved
        // list id untouched.
        if (result.C != -1 || data == null) {
            return;
        }
        String stringExtra = data.getStringExtra("com.lorribex.anylist.list_id");
        // The list id is persisted before the retry so that addAllIngredientsToList can find a
        // target list on its second run.
        MobileSettingsSync.setRecipeIngredientListId(stringExtra);
        this.activity.addAllIngredientsToList();
    }

    @Override
    public void a(Bundle result, String requestKey) {
        BaseMealPlanCalendarFragment baseMealPlanCalendarFragment = this.activity;
        // The stored result is cleared first so the same selection is not delivered again.
        baseMealPlanCalendarFragment.getParentFragmentManager().clearFragmentResult("com.lorribex.anylist.meal_plan_event_list_base.select_date_result");
        long[] longArray = result.getLongArray("com.lorribex.anylist.result_selected_dates");
        // A missing date array becomes empty. This yields no Date, and the handler then returns
        // without reloading.
        if (longArray == null) {
            longArray = new long[0];
        }
        ArrayList arrayList = new ArrayList(longArray.length);
        for (long j : longArray) {
            arrayList.add(new Date(j));
        }
        // Each early return below exits before reloadCalendarData runs: missing bundle, missing
        // ids, no date or an empty id list.
        Bundle bundle = result.getBundle("com.lorribex.anylist.context_bundle");
        if (bundle == null) {
            return;
        }
        String[] stringArray = bundle.getStringArray("com.lorribex.anylist.event_ids");
        if (stringArray == null) {
            return;
        }
        List<String> asList = ne.h_2.j(stringArray);
        Date firstOrNull = (Date) ne.i.u(arrayList);
        if (firstOrNull == null) {
            return;
        }
        boolean z = bundle.getBoolean("com.lorribex.anylist.should_copy_events");
        if (asList.isEmpty()) {
            return;
        }
        // Copying duplicates the events and moves the copies (task kind 19). Without the flag, the
        // original ids are moved (task kind 20). In both cases the target is the first selected
        // date.
        if (z) {
            List duplicateEvents = MealPlanEventTable.INSTANCE.duplicateEvents(ne.i.O(asList));
            ArrayList arrayList2 = new ArrayList();
            TagSearchHelper.runInTransaction(true, new SyncOperationTask(firstOrNull, duplicateEvents, arrayList2, 19));
        } else {
            ArrayList arrayList3 = new ArrayList();
            TagSearchHelper.runInTransaction(true, new SyncOperationTask(firstOrNull, asList, arrayList3, 20));
        }
        baseMealPlanCalendarFragment.reloadCalendarData();
        // Clearing the arguments happens only after a successful move or copy.
        baseMealPlanCalendarFragment.arguments = null;
    }
}
