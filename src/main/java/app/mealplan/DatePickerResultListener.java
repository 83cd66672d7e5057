/*
 * Receives two kinds of results for MealPlanFragment2. A date picker fragment result schedules an
 * existing event on a chosen date. An activity result carries a new or edited event, which goes to
 * editEvent when its descriptor is of queue type and to saveEvent otherwise.
 */
package app.mealplan;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Date;

import app.core.AddEntriesDescriptor;
import app.core.CalendarEvent;
import app.core.MealPlanEventTable;

public final class DatePickerResultListener implements e.b_2, q2.y0_2 {
    public final MealPlanFragment2 fragment;

    public DatePickerResultListener(MealPlanFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Bundle bundle, String str) {
        str.getClass();
        MealPlanFragment2 mealPlanFragment2 = this.fragment;
        mealPlanFragment2.i1().e("com.lorribex.anylist.meal_plan_pinned_entries.select_date_result");
        // Selected dates arrive as epoch milliseconds. A missing array is treated as empty, which
        // leaves no date to save on.
        long[] selectedTimes = bundle.getLongArray("com.lorribex.anylist.result_selected_dates");
        if (selectedTimes == null) {
            selectedTimes = new long[0];
        }
        ArrayList arrayList = new ArrayList<>(selectedTimes.length);
        for (long time : selectedTimes) {
            arrayList.add(new Date(time));
        }
        BaseBundle bundle2 = bundle.getBundle("com.lorribex.anylist.context_bundle");
        // The source event id comes from the nested context bundle. If the bundle, the id, the
        // stored event or a picked date is missing, nothing is saved.
        if (bundle2 != null) {
            String string = bundle2.getString("com.lorribex.anylist.source_event_id");
            if (string != null) {
                CalendarEvent calendarEvent = (CalendarEvent) MealPlanEventTable.INSTANCE.findById(string);
                if (calendarEvent != null) {
                    Date firstDate = (Date) ne.i.u(arrayList);
                    if (firstDate != null) {
                        mealPlanFragment2.saveEvent(calendarEvent, firstDate);
                    }
                }
            }
        }
    }

    @Override
    public void l(Object obj) {
        e.a_2 result = (e.a_2) obj;
        result.getClass();
        Intent data = result.X;
        // This path accepts only C equal to 1 with a non-null Intent in X; any other result is
        // dropped.
        if (result.C == 1 && data != null) {
            CalendarEvent newEvent = EventIntents.parseSerializedEvent(data);
            AddEntriesDescriptor addEntriesDescriptor = EventIntents.parseAddEntriesDescriptor(data);
            boolean isEditing = addEntriesDescriptor.isQueueType();
            MealPlanFragment2 mealPlanFragment2 = this.fragment;
            // A queue-type descriptor routes the event to editEvent. Otherwise the event is saved
            // only when the descriptor carries a date, and is skipped when it does not.
            if (isEditing) {
                mealPlanFragment2.editEvent(newEvent);
            } else if (addEntriesDescriptor.date != null) {
                Date scheduledDate = addEntriesDescriptor.date;
                scheduledDate.getClass();
                mealPlanFragment2.saveEvent(newEvent, scheduledDate);
            }
        }
    }
}
