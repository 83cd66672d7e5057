package app.core;

import java.util.Comparator;

import app.search.NaturalOrderComparator;

/**
 * Orders recipes by how often they were prepared (their meal plan events up to today), the most
 * often prepared first unless reversed; recipes prepared equally often by name in natural order.
 */
public final class TimesPreparedComparator implements Comparator {
    public final boolean isReversed;
    public final NaturalOrderComparator comparator;

    public TimesPreparedComparator(boolean isReversed, NaturalOrderComparator comparator) {
        this.isReversed = isReversed;
        this.comparator = comparator;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        Recipe recipe = (Recipe) obj;
        Recipe recipe2 = (Recipe) obj2;
        int count = MealPlanEventTable.getPastEventCount(recipe.getIdentifier());
        int count2 = MealPlanEventTable.getPastEventCount(recipe2.getIdentifier());
        int result = isReversed ? Integer.compare(count, count2) : Integer.compare(count2, count);
        if (result != 0) {
            return result;
        }
        return comparator.compareNatural(recipe.getName(), recipe2.getName());
    }
}
