/*
 * Serves three callbacks for one MealPlanIdeasFragment: the date-picker fragment result, the
 * event-editor activity result and toolbar menu clicks. Both result paths end in the fragment's
 * saveEventOnDate or addEventToQueue, while menu items either start another screen or rebuild the
 * ideas list.
 */
package app.mealplan;

import android.os.Bundle;
import android.view.MenuItem;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.BaseNavigationActivity;

import app.purchase.UpgradeFragment;

import app.core.CalendarEvent;
import app.core.CalendarEventRecord;
import app.ui.AboutFeatureFragment;

import collections.ListUtils;
import androidx.fragment.app.FragmentResultListener;
import math.CalendarEntryUpdater;
import androidx.appcompat.widget.Toolbar;
import runtime.ClassMappings;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.ArrayList;
import java.util.Date;

import pcov.proto.Model;

public final class MealPlanIdeasCallbacks implements FragmentResultListener, ActivityResultCallback, Toolbar.OnMenuItemClickListener {
    public final MealPlanIdeasFragment fragment;

    public MealPlanIdeasCallbacks(MealPlanIdeasFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle bundle) {
        var fragment = this.fragment;
        // The stored result is cleared as soon as it arrives, so the same pick is not delivered
        // again to a later listener on this key.
        fragment.requireFragmentManager().clearFragmentResult("com.lorribex.anylist.meal_plan_ideas.select_date_result");

        var selectedDates = bundle.getLongArray("com.lorribex.anylist.result_selected_dates");
        // A missing array is treated as no dates, which skips the save below.
        if (selectedDates == null) {
            selectedDates = new long[0];
        }

        var dates = new ArrayList<Date>(selectedDates.length);
        for (var time : selectedDates) {
            dates.add(new Date(time));
        }

        var contextBundle = bundle.getBundle("com.lorribex.anylist.context_bundle");

        var sourceEvent = (CalendarEvent) null;
        if (contextBundle != null) {
            var data = contextBundle.getByteArray("com.lorribex.anylist.source_event_key");
            if (data != null) {
                try {
                    var event = Model.PBCalendarEvent.parseFrom(data);

                    // A non-empty template id makes the event a CalendarEventRecord; with an empty
                    // template id it becomes a plain CalendarEvent.
                    sourceEvent = event.getTemplateId().length() > 0
                            ? new CalendarEventRecord(event)
                            : new CalendarEvent(event);
                } catch (Exception e) {
                    sourceEvent = null;
                }
            }
        }

        if (sourceEvent != null && !dates.isEmpty()) {
            // Only the first picked date is used: with three dates chosen, the event is saved on
            // the first alone.
            fragment.saveEventOnDate(sourceEvent, (Date) ListUtils.first(dates));
        }
    }

    @Override
    public void onActivityResult(Object resultObject) {
        var result = (ActivityResult) resultObject;
        var resultIntent = result.getData();
        // Only result code 1 with data attached is handled; any other result is ignored.
        if (result.getResultCode() == 1 && resultIntent != null) {

            var event = EventIntents.parseSerializedEvent(resultIntent);
            var addEntriesDescriptor = EventIntents.parseAddEntriesDescriptor(resultIntent);

            // Queue descriptors add to the queue and meal-plan descriptors save on the
            // descriptor's date; other descriptor kinds do nothing here.
            if (addEntriesDescriptor.isQueueType()) {
                this.fragment.addEventToQueue(event);
            } else if (addEntriesDescriptor.isMealPlanType()) {
                var date = addEntriesDescriptor.date;
                this.fragment.saveEventOnDate(event, date);
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        var id = item.getItemId();
        var fragment = this.fragment;

        // The about screen gets its raw resource and title through extras, while the upgrade
        // screen is started with no extras.
        if (id == R.id.about_meal_planning_action) {
            var title = fragment.getString(R.string.meal_planning_calendar_feature_title);

            var extras = new Bundle();
            extras.putInt("com.lorribex.anylist.resource_path", R.raw.meal_planning_calendar);
            extras.putString("com.lorribex.anylist.title", title);

            var context = fragment.requireContext();
            var intent = BaseNavigationActivity.createIntent(
                    context, ClassMappings.kotlinClass(AboutFeatureFragment.class), extras);
            fragment.startActivity(intent, null);
            return true;
        } else if (id == R.id.upgrade_account_action) {
            var context = fragment.requireContext();
            var intent = BaseNavigationActivity.createIntent(
                    context, ClassMappings.kotlinClass(UpgradeFragment.class), null);
            fragment.startActivity(intent, null);
            return true;
        } else if (id == R.id.refresh_ideas_action) {
            // Sections are rebuilt before the adapter is updated, so the adapter reads the new
            // sections.
            fragment.refreshSections();
            fragment.updateAdapter(false);
            return true;
        } else if (id == R.id.meal_plan_edit_labels_action) {
            CalendarEntryUpdater.editLabels(fragment);
            return true;
        } else if (id == R.id.meal_plan_edit_templates_action) {
            CalendarEntryUpdater.editTemplates(fragment);
            return true;
        } else if (id == R.id.meal_plan_edit_pinned_entries_action) {
            CalendarEntryUpdater.editPinnedEntries(fragment);
            return true;
        }
        // Unknown items return false, leaving the click to other handlers.
        return false;
    }
}
