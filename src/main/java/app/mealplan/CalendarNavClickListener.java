package app.mealplan;

import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.core.AddEntriesDescriptor;
import app.core.MealPlanTemplate;
import app.core.MealPlanTemplatesSyncable;
import app.picker.DatePickerArgs;

/**
 * Clicks on the add-entries screen's date bar; kind picks the button. 0 is the done button and
 * closes the screen, 1 and 2 move the entries' target to the next and the previous day (a calendar
 * date, or a template's day in the template's order), 3 is the date button and opens the date
 * picker for a calendar date.
 */
public final class CalendarNavClickListener implements View.OnClickListener {
    public final MealPlanAddEntriesFragment3 fragment;
    public final int kind;

    public CalendarNavClickListener(MealPlanAddEntriesFragment3 fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.fragment.requireActivity().finish();
                return;
            case 1:
                moveBy(1);
                return;
            case 2:
                moveBy(-1);
                return;
            case 3: {
                AddEntriesDescriptor descriptor = this.fragment.getDescriptor();
                if (!descriptor.isMealPlanType()) {
                    return;
                }
                List dates = new ArrayList();
                dates.add(descriptor.date);
                SelectDatesDialogFragment dialog = new SelectDatesDialogFragment();
                dialog.setArguments(DatePickerArgs.create(null, "com.lorribex.anylist.meal_plan_add_entries.select_date_result", dates, false));
                this.fragment.showFragment(dialog, "select_date_fragment");
                return;
            }
            default:
                throw new IllegalArgumentException("unknown kind " + this.kind);
        }
    }

    /** A template day beyond either end wraps around to the other end. */
    private void moveBy(int days) {
        AddEntriesDescriptor descriptor = this.fragment.getDescriptor();
        AddEntriesDescriptor moved = null;
        if (descriptor.isMealPlanType()) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(descriptor.date);
            calendar.add(Calendar.DAY_OF_MONTH, days);
            moved = new AddEntriesDescriptor(descriptor.addEntriesType, calendar.getTime(), null, null);
        } else if (descriptor.isTemplateType() && descriptor.templateId != null) {
            MealPlanTemplate template = (MealPlanTemplate) MealPlanTemplatesSyncable.INSTANCE.findById(descriptor.templateId);
            if (template == null || template.getDayIds().size() < 2) {
                return;
            }
            List dayIds = template.getDayIds();
            int index = Math.max(0, dayIds.indexOf(descriptor.templateDayId));
            int next = (index + days + dayIds.size()) % dayIds.size();
            moved = new AddEntriesDescriptor(descriptor.addEntriesType, null, descriptor.templateId, (String) dayIds.get(next));
        }
        if (moved != null) {
            this.fragment.mAddEntriesDescriptor = moved;
            this.fragment.refresh();
        }
    }
}
