/*
 * Relays calendar-view callbacks to the date-selection fragment: updates trigger
 * refreshHighlightedDates, and each tap on a day edits the fragment's mSelectedDates set of Date
 * values.
 */
package app.mealplan;

import com.prolificinteractive.materialcalendarview.ALCalendarView;

import app.search.CalendarUtils;

import calendar.CalendarDay;
import calendar.CalendarUpdateListener;
import calendar.DateSelectionListener;

import checks.Preconditions;

import java.util.Date;
import java.util.Set;

public final class CalendarSelectionListener implements CalendarUpdateListener, DateSelectionListener {

    public final SelectDatesDialogFragment fragment;

    public CalendarSelectionListener(SelectDatesDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCalendarUpdated() {
        fragment.refreshHighlightedDates();
    }

    @Override
    public void onDateSelectionChanged(ALCalendarView calendarView, CalendarDay calendarDay, boolean isSelected) {
        Date date = CalendarUtils.toDate(calendarDay.date);
        // In single-select the set is cleared before the add, so it ends up holding one date and
        // is submitted at once. For example, with {Mar 3} selected, tapping Mar 5 submits {Mar 5}.
        // In multi-select the date is only added.
        if (isSelected) {
            if (!fragment.isMultiSelect()) {
                Set selectedDates = fragment.mSelectedDates;
                if (selectedDates == null) {
                    Preconditions.throwUninitializedProperty("mSelectedDates");
                    throw null;
                }
                selectedDates.clear();
            }
            Set selectedDates = fragment.mSelectedDates;
            if (selectedDates == null) {
                Preconditions.throwUninitializedProperty("mSelectedDates");
                throw null;
            }
            selectedDates.add(date);
            if (!fragment.isMultiSelect()) {
                fragment.submitSelectedDates();
            }
            return;
        }
        // A deselected day is removed by its converted Date, and nothing is submitted.
        Set selectedDates = fragment.mSelectedDates;
        if (selectedDates == null) {
            Preconditions.throwUninitializedProperty("mSelectedDates");
            throw null;
        }
        selectedDates.remove(date);
    }
}
