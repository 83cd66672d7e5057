/*
 * Handles clicks on two controls of the date-selection dialog, chosen by mode: mode 0 acts on
 * today's date, and any other mode opens a month/year picker. It reads and edits the fragment's
 * mSelectedDates set together with the calendar view's adapter, so both records of the selection
 * stay in step. Single-select changes end in submitSelectedDates. The picker hands its choice back
 * through goToMonthYear on the fragment.
 */
package app.mealplan;

import android.os.Bundle;
import android.view.View;

import app.grocery.ui.GroceryHelpers;
import app.search.CalendarUtils;
import app.search.ResourceStrings;
import app.ui.ActionDispatcher;
import app.ui.MonthYearPickerDialog;

import calendar.CalendarDay;

import com.prolificinteractive.materialcalendarview.ALCalendarView;
import com.lorribex.anylist.R;

import checks.Preconditions;

import app.util2.DateConverter;
import viewutil.ThemeColors;

import java.time.LocalDate;
import java.util.Calendar;
import java.util.Date;
import java.util.Set;

public final class CalendarDayClickListener implements View.OnClickListener {
    /**
     * 0 selects the today action; every other value opens the month/year picker.
     */
    public final int mode;
    public final SelectDatesDialogFragment fragment;

    public CalendarDayClickListener(SelectDatesDialogFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0 -> {
                final Date today = CalendarUtils.today();
                LocalDate localDate = DateConverter.toLocalDate2(today);
                final CalendarDay calendarDay = CalendarDay.from(localDate);
                ALCalendarView calendarView = (ALCalendarView) fragment.binding.calendarView;
                // Today is only selected when the visible page is the one holding it: indexOf
                // gives today's page index, and the pager's current item is the page shown.
                // Otherwise the click just scrolls to today's page (else branch).
                if (calendarView.adapter.indexOf(calendarDay) ==
                        calendarView.pager.getCurrentItem()) {
                    if (fragment.isMultiSelect()) {
                        // In multi-select the calendar's own selection decides the toggle. Today
                        // is removed from both the set and the adapter if it is already selected,
                        // and added to both otherwise. The set holds Date values while the adapter
                        // holds CalendarDay values.
                        boolean contains = calendarView.getSelectedDates().contains(calendarDay);
                        Set selectedDates = fragment.mSelectedDates;
                        if (contains) {
                            // A null set makes the throwUninitializedProperty call, and the throw
                            // null after it ends the click with an exception in any case.
                            if (selectedDates == null) {
                                Preconditions.throwUninitializedProperty("mSelectedDates");
                                throw null;
                            }
                            selectedDates.remove(today);
                            if (calendarDay != null) {
                                calendarView.adapter.setDateSelected(calendarDay, false);
                            }
                        } else {
                            if (selectedDates == null) {
                                Preconditions.throwUninitializedProperty("mSelectedDates");
                                throw null;
                            }
                            selectedDates.add(today);
                            if (calendarDay != null) {
                                calendarView.adapter.setDateSelected(calendarDay, true);
                            }
                        }
                    } else {
                        Set selectedDates = fragment.mSelectedDates;
                        if (selectedDates == null) {
                            Preconditions.throwUninitializedProperty("mSelectedDates");
                            throw null;
                        }
                        // Single-select: the set is emptied before today is added, so
                        // submitSelectedDates receives only today.
                        selectedDates.clear();
                        Set currentSelectedDates = fragment.mSelectedDates;
                        if (currentSelectedDates == null) {
                            Preconditions.throwUninitializedProperty("mSelectedDates");
                            throw null;
                        }
                        currentSelectedDates.add(today);
                        fragment.submitSelectedDates();
                    }
                } else {
                    calendarView.setCurrentDate(localDate);
                }
            }

            default -> {
                ALCalendarView calendarView = (ALCalendarView) fragment.binding.calendarView;
                String titleStr = ResourceStrings.getStringById(R.string.meal_plan_month_year_picker_title);
                // Month and year come from the page currently shown, not from the selection.
                // Calendar.MONTH is zero-based, so a March page passes month 2, while the year is
                // passed as is.
                Calendar calendar = CalendarUtils.newCalendar(CalendarUtils.toDate(calendarView.getCurrentDate().date));
                final Bundle arguments = GroceryHelpers.bundleOf("com.lorribex.anylist.title", titleStr);
                arguments.putInt("com.lorribex.anylist.month", calendar.get(Calendar.MONTH));
                arguments.putInt("com.lorribex.anylist.year", calendar.get(Calendar.YEAR));
                MonthYearPickerDialog dialog = new MonthYearPickerDialog();
                dialog.setArguments(arguments);
                // The picker's result is routed back to the fragment's goToMonthYear(int, int)
                // through this dispatcher.
                dialog.yearPickerState = new ActionDispatcher(2, fragment, SelectDatesDialogFragment.class, "goToMonthYear", "goToMonthYear(II)V", 0, 0, 26);
                // Falls back to a fresh bundle if the dialog holds no arguments, so the theme
                // color below always has a bundle to go into.
                Bundle bundle = dialog.getArguments();
                if (bundle == null) {
                    bundle = new Bundle();
                    dialog.setArguments(bundle);
                }
                // Resolves the current theme's colorPrimary for the picker to use.
                int colorId = ThemeColors.resolveAttrColor(fragment.requireContext(), R.attr.colorPrimary);
                bundle.putInt("com.lorribex.anylistfragment_color_primary", colorId);
                dialog.show(fragment.getParentFragmentManager(), "month_year_picker_fragment");
            }
        }
    }
}
