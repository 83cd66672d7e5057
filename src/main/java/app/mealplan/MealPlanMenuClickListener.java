/*
 * A click handler for a meal plan calendar fragment, whose integer code picks the action. Code 0
 * refreshes the event list, and 1 opens a month and year picker that starts from the date the
 * calendar shows. Code 2 shows a popup of layout settings with the current choices checked, and
 * any other code opens meal plan search. Choices made in the popup go to
 * CalendarLayoutMenuListener, and the picker is handed an ActionDispatcher; neither is handled
 * here.
 */
package app.mealplan;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.lorribex.anylist.R;

import app.core.UserDefaults;
import app.grocery.ui.GroceryHelpers;
import android.view.Menu;
import app.list.display.MealPlanCalendarLayout;
import app.list.display.MealPlanEventListType;
import app.search.CalendarUtils;
import app.search.ResourceStrings;
import app.ui.ActionDispatcher;
import app.ui.MonthYearPickerDialog;
import app.ui.NavigationFragment;
import helpers.FragmentUtils;
import helpers.MenuHelper;

import java.time.LocalDate;
import java.util.Calendar;
import java.util.Date;

public final class MealPlanMenuClickListener implements View.OnClickListener {
    public final int switching_field;
    public final BaseMealPlanCalendarFragment fragment;

    public MealPlanMenuClickListener(BaseMealPlanCalendarFragment baseMealPlanCalendarFragment, int i) {
        this.switching_field = i;
        this.fragment = baseMealPlanCalendarFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.switching_field;
        boolean z = false;
        BaseMealPlanCalendarFragment baseMealPlanCalendarFragment = this.fragment;
        switch (i) {
            case 0:
                baseMealPlanCalendarFragment.refreshEventList();
                return;
            case 1:
                BaseMealPlanCalendarFragment baseMealPlanCalendarFragment2 = this.fragment;
                // The picker starts at the date the calendar view shows now, converted from
                // LocalDate to Date and then to a Calendar.
                LocalDate localDate = baseMealPlanCalendarFragment2.getCalendarView().getCurrentDate().date;
                Date date = CalendarUtils.toDate(localDate);
                String str = ResourceStrings.getString(R.string.meal_plan_month_year_picker_title);
                Calendar calendar = CalendarUtils.newCalendar(date);
                Bundle bundleOf = GroceryHelpers.bundleOf("com.lorribex.anylist.title", str);
                // Field 2 is Calendar.MONTH, which counts from zero, and field 1 is Calendar.YEAR;
                // a date in March therefore puts month 2 in the bundle.
                bundleOf.putInt("com.lorribex.anylist.month", calendar.get(/* field= */ 2));
                bundleOf.putInt("com.lorribex.anylist.year", calendar.get(/* field= */ 1));
                MonthYearPickerDialog monthYearPickerDialog = new MonthYearPickerDialog();
                monthYearPickerDialog.Y0(bundleOf);
                // The dispatcher is given this fragment and its goToMonthYear method, whose
                // signature takes two ints, matching the month and year the picker was seeded
                // with.
                monthYearPickerDialog.yearPickerState =
                        new ActionDispatcher(
                                2,
                                baseMealPlanCalendarFragment2,
                                BaseMealPlanCalendarFragment.class,
                                "goToMonthYear",
                                "goToMonthYear(II)V",
                                0,
                                0,
                                17);
                baseMealPlanCalendarFragment2.showFragment(
                        monthYearPickerDialog,
                        "mont_year_picker_fragment");
                return;
            case 2:
                androidx.appcompat.widget.PopupMenu popupMenu =
                        new androidx.appcompat.widget.PopupMenu(
                                baseMealPlanCalendarFragment.U0(), view);
                popupMenu.inflate(R.menu.meal_plan_calendar_setting_actions);
                Menu menu = popupMenu.getMenu();
                MenuHelper.setIconsVisible(menu);
                MealPlanCalendarLayout mealPlanCalendarLayout =
                        BaseMealPlanCalendarFragment.getMealPlanCalendarLayout();
                // Each group checks exactly one item: month when the layout is Month and week for
                // any other layout, then all days when the list type is AllDates and selected day
                // otherwise.
                boolean z2 = mealPlanCalendarLayout == MealPlanCalendarLayout.Month;
                if (BaseMealPlanCalendarFragment.getMealPlanEventListType()
                        == MealPlanEventListType.AllDates) {
                    z = true;
                }
                if (z2) {
                    MenuItem findItem =
                            menu.findItem(R.id.meal_plan_month_layout_action);
                    // Menu.findItem returns null when the inflated menu lacks the id, so each
                    // setChecked is guarded.
                    if (findItem != null) {
                        findItem.setChecked(true);
                    }
                } else {
                    MenuItem findItem2 =
                            menu.findItem(R.id.meal_plan_week_layout_action);
                    if (findItem2 != null) {
                        findItem2.setChecked(true);
                    }
                }
                if (z) {
                    MenuItem findItem3 =
                            menu.findItem(
                                    R.id.meal_plan_show_all_days_layout_action);
                    if (findItem3 != null) {
                        findItem3.setChecked(true);
                    }
                } else {
                    MenuItem findItem4 =
                            menu.findItem(R.id.meal_plan_selected_day_layout_action);
                    if (findItem4 != null) {
                        findItem4.setChecked(true);
                    }
                }
                popupMenu.setOnMenuItemClickListener(
                        new CalendarLayoutMenuListener(
                                mealPlanCalendarLayout, baseMealPlanCalendarFragment, z));
                popupMenu.show();
                return;
            default:
                Bundle bundleOf2 =
                        GroceryHelpers.bundleOf(
                                "com.lorribex.anylist.search_query",
                                UserDefaults.INSTANCE.getString("ALMealPlanSearchQuery"));
                NavigationFragment findNavigationFragment =
                        FragmentUtils.findNavigationFragment(baseMealPlanCalendarFragment);
                // When more than one fragment is stacked, popToRoot(false) runs first, so search
                // is pushed onto the root rather than on top of other screens.
                if (findNavigationFragment.fragmentStack.size() > 1) {
                    findNavigationFragment.popToRoot(false);
                }
                MealPlanSearchFragment mealPlanSearchFragment = new MealPlanSearchFragment();
                mealPlanSearchFragment.Y0(bundleOf2);
                mealPlanSearchFragment.presenter =
                        baseMealPlanCalendarFragment.currentDetailFragment;
                findNavigationFragment.pushFragment(mealPlanSearchFragment, true);
                return;
        }
    }
}
