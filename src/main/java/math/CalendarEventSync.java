package math;

import java.util.Date;

import app.mealplan.MealPlanDetailFragment;

/**
 * Brings the meal plan calendar to the day of an entry the add-entries screen just saved. An
 * entry with no day leaves the calendar where it is.
 */
public final class CalendarEventSync {
    private CalendarEventSync() {
    }

    /** After an insert; mask is the Kotlin default-argument mask of the call (unused flags). */
    public static void scrollToDate(MealPlanDetailFragment calendar, Date date, int mask) {
        if (date != null) {
            calendar.onDateChanged(date);
        }
    }

    /** After an update; the three flags are passed false by the only caller. */
    public static void selectDate(MealPlanDetailFragment calendar, Date date, boolean animated, boolean openEvent, boolean keepDetail) {
        if (date != null) {
            calendar.onDateChanged(date);
        }
    }
}
