package app.callbacks;

import app.mealplan.MealPlanCalendarFragment;
import app.search.CalendarUtils;

import calendar.CalendarDay;
import calendar.DateSelectionListener;

import com.prolificinteractive.materialcalendarview.ALCalendarView;

/**
 * The calendar's date listener of a meal-plan fragment. Kind 27: a day the user selects on the
 * meal plan calendar becomes the meal plan's date and the list scrolls to it; selections the
 * fragment makes itself (suppressDateChange) are not sent back.
 */
public final class CallbackDispatcher implements DateSelectionListener {
    public final Object owner;
    public final int kind;

    public CallbackDispatcher(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onDateSelectionChanged(ALCalendarView calendarView, CalendarDay calendarDay, boolean isSelected) {
        if (this.kind == 27) {
            MealPlanCalendarFragment fragment = (MealPlanCalendarFragment) this.owner;
            if (isSelected && !fragment.suppressDateChange) {
                fragment.setCalendarDate(CalendarUtils.toDate(calendarDay.date), true);
            }
        }
    }
}
