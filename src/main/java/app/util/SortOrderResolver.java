package app.util;

import app.list.display.MealPlanEventSortOrder;

/**
 * Finds a meal plan sort order by its stored value.
 */
public final class SortOrderResolver {
    /** An unknown value gives the default order, frequency descending. */
    public static MealPlanEventSortOrder fromInt(int value) {
        for (MealPlanEventSortOrder order : MealPlanEventSortOrder.values()) {
            if (order.rawValue == value) {
                return order;
            }
        }
        return MealPlanEventSortOrder.MealPlanEventSortOrderByFrequencyDescending;
    }
}
