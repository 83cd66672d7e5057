/*
 * Turns a meal plan sort order into its display name, read from the app's string resources through
 * ResourceStrings; label is a second name for format and gives the same text.
 */
package app.util;

import app.list.display.MealPlanEventSortOrder;
import app.search.ResourceStrings;

import com.lorribex.anylist.R;

/**
 * The names of the meal plan sort orders, as shown in the sort dialog and under the notes title.
 */
public final class SortOrderFormatter {
    public static String format(MealPlanEventSortOrder sortOrder) {
        switch (sortOrder) {
            case MealPlanEventSortOrderByDateAscending:
                return ResourceStrings.getStringById(R.string.meal_plan_sort_order_by_date_ascending);
            case MealPlanEventSortOrderByDateDescending:
                return ResourceStrings.getStringById(R.string.meal_plan_sort_order_by_date_descending);
            case MealPlanEventSortOrderByNameAscending:
                return ResourceStrings.getStringById(R.string.meal_plan_sort_order_by_name_ascending);
            case MealPlanEventSortOrderByNameDescending:
                return ResourceStrings.getStringById(R.string.meal_plan_sort_order_by_name_descending);
            case MealPlanEventSortOrderByFrequencyAscending:
                return ResourceStrings.getStringById(R.string.meal_plan_sort_order_by_frequency_ascending);
            // Frequency descending lands here, as would any order without its own case; a null
            // order throws NullPointerException at the switch instead.
            default:
                return ResourceStrings.getStringById(R.string.meal_plan_sort_order_by_frequency_descending);
        }
    }

    /**
     * Same string as format for the same order.
     */
    public static String label(MealPlanEventSortOrder sortOrder) {
        return format(sortOrder);
    }
}
