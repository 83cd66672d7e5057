/*
 * Handles clicks on the add-entries screen's controls, acting on the MealPlanAddEntriesFragment3
 * given at construction according to an int mode fixed for the listener's life. Mode 0 navigates
 * back, modes 1 and 2 step the fragment's AddEntriesDescriptor one day back or forward and then
 * refresh it, and any other mode opens a chooser for the day. Each branch first asks the current
 * descriptor whether it targets a calendar date or a meal plan template day. The template branches
 * look the template up in MealPlanTemplatesSyncable.INSTANCE and do nothing when it is missing.
 */
package app.mealplan;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;

import com.lorribex.anylist.R;

import math.DateHelper;

import app.search.CalendarUtils;
import helpers.MenuHelper;

import app.picker.DatePickerArgs;
import app.core.AddEntriesDescriptor;
import app.core.MealPlanTemplate;
import app.core.MealPlanTemplatesSyncable;
import app.anylist.dispatch.TransportSendTask;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.PopupMenu;
import collections.ListUtils;

import java.util.Date;
import java.util.List;

import pcov.proto.Model;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Selects the action in onClick: 0, 1, 2, or any other value for the chooser.
     */
    public final int mode;
    public final MealPlanAddEntriesFragment3 target;

    public ButtonClickListener(MealPlanAddEntriesFragment3 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View it) {
        int mode = this.mode;
        final MealPlanAddEntriesFragment3 target = this.target;
        switch (mode) {
            case 0:
                target.navigateBack();
                return;
            case 1:
                // For a calendar date, the new descriptor carries no template fields and starts
                // one day earlier; refresh follows the assignment so it sees the new descriptor.
                if (target.getDescriptor().isMealPlanType()) {
                    Date date = target.getDescriptor().date;
                    Date startDate = CalendarUtils.addDays(date, -1);
                    target.mAddEntriesDescriptor = new AddEntriesDescriptor(Model.PBCalendarEventType.MealPlanCalendarEvent,
                            startDate, null, null, 12);
                    target.refresh();
                } else if (target.getDescriptor().isTemplateType()) {
                    String templateId = target.getDescriptor().templateId;
                    MealPlanTemplate template = (MealPlanTemplate) MealPlanTemplatesSyncable.INSTANCE
                            .getById(templateId);
                    if (template == null) {
                        return;
                    }
                    // Stepping back wraps. With day ids [a, b, c], starting from b gives a, while
                    // starting from a (index 0) or from an id not in the list (index -1) gives the
                    // last id, c.
                    int index = template.getDayIds().indexOf(target.getDescriptor().templateDayId);
                    String resultId;
                    if (index > 0) {
                        List entryIds = template.getDayIds();
                        resultId = (String) entryIds.get(index - 1);
                    } else {
                        resultId = (String) ListUtils.last(template.getDayIds());
                    }
                    target.mAddEntriesDescriptor = new AddEntriesDescriptor(Model.PBCalendarEventType.MealPlanTemplateEvent,
                            null, templateId, resultId, 2);
                    target.refresh();
                }
                return;
            case 2:
                if (target.getDescriptor().isMealPlanType()) {
                    Date date = target.getDescriptor().date;
                    Date startDate = CalendarUtils.addDays(date, 1);
                    target.mAddEntriesDescriptor = new AddEntriesDescriptor(Model.PBCalendarEventType.MealPlanCalendarEvent,
                            startDate, null, null, 12);
                    target.refresh();
                } else if (target.getDescriptor().isTemplateType()) {
                    String templateId = target.getDescriptor().templateId;
                    MealPlanTemplate template = (MealPlanTemplate) MealPlanTemplatesSyncable.INSTANCE
                            .getById(templateId);
                    if (template == null) {
                        return;
                    }
                    String entryId = target.getDescriptor().templateDayId;
                    // Stepping forward wraps too. With [a, b, c], starting from b sets next to 2
                    // and gives c; starting from c sets next to 3, equal to the size, so it
                    // returns to a. An id not in the list gives -1 + 1 = 0, the first day.
                    int next = template.getDayIds().indexOf(entryId) + 1;
                    String resultId;
                    if (next < template.getDayIds().size()) {
                        resultId = (String) template.getDayIds().get(next);
                    } else {
                        resultId = (String) template.getDayIds().get(0);
                    }
                    target.mAddEntriesDescriptor = new AddEntriesDescriptor(Model.PBCalendarEventType.MealPlanTemplateEvent,
                            null, templateId, resultId, 2);
                    target.refresh();
                }
                return;
            default:
                if (target.getDescriptor().isMealPlanType()) {
                    Date date = target.getDescriptor().date;
                    // The date picker is seeded with the current date as an ISO string and is
                    // given the result key; the dialog is shown through the fragment under the tag
                    // SelectDateFragment.
                    Bundle args = DatePickerArgs.create(null,
                            "com.lorribex.anylist.meal_plan_add_entries.select_date_result", DateHelper.formatIso(date), false);
                    SelectDatesDialogFragment dialogFragment = new SelectDatesDialogFragment();
                    dialogFragment.setArguments(args);
                    target.showFragment(dialogFragment, "SelectDateFragment");
                } else if (target.getDescriptor().isTemplateType()) {
                    String templateId = target.getDescriptor().templateId;
                    if (templateId != null) {
                        MealPlanTemplate template = (MealPlanTemplate) MealPlanTemplatesSyncable.INSTANCE
                                .getById(templateId);
                        if (template != null) {
                            // The popup anchors to the clicked view, and MenuHelper.configure is
                            // applied to its MenuBuilder before any items are added.
                            PopupMenu popupMenu = new PopupMenu(target.requireContext(), it);
                            MenuBuilder contentView = (MenuBuilder) popupMenu.getMenu();
                            MenuHelper.configure(contentView);
                            int selectedIndex = template.getDayIds().indexOf(target.getDescriptor().templateDayId);
                            int size = template.getDayIds().size();
                            // With no days the loop is skipped, and the popup is still shown, with
                            // no items.
                            if (1 <= size) {
                                int day = 1;
                                int groupId = 1;
                                while (true) {
                                    // Each week of days goes into its own menu group
                                    boolean endOfWeek = day % 7 == 0;
                                    SpannableString title = new SpannableString(target.m0(new Object[]{Integer.valueOf(day)},
                                            R.string.template_day_header_day_number));
                                    // Item ids are 1-based day numbers, so day - 1 is the day's
                                    // index in getDayIds(). Only the current day's title gets a
                                    // whole-string StyleSpan with style 1 (Typeface.BOLD).
                                    if (day - 1 == selectedIndex) {
                                        title.setSpan(new StyleSpan(1), 0, title.length(), 18);
                                    }

                                    contentView.add(groupId, day, 0, title);
                                    // groupId rises after every seventh day, so days 1 to 7 land
                                    // in group 1, days 8 to 14 in group 2, and so on.
                                    if (endOfWeek) {
                                        groupId++;
                                    }

                                    // The loop stops after adding the day equal to the size, so
                                    // exactly size items are added.
                                    if (day == size) {
                                        break;
                                    }

                                    day++;
                                }
                            }

                            popupMenu.setOnMenuItemClickListener(new TransportSendTask(template, target, templateId, 3));
                            popupMenu.show();
                        }
                    }
                }
                return;
        }
    }
}
