/*
 * Orders recipes by how many past meal plan events MealPlanEventTable counts for each, with
 * ascending setting the direction. Equal counts fall back to natural order of the recipe names,
 * and ascending does not reverse that tie-break.
 */
package app.core;

import app.search.NaturalOrderComparator;
import functions.ActionFunction;

/**
 * Compares Recipe objects by their meal plan event counts. Breaks ties using a
 * NaturalOrderComparator based on the recipe's name.
 */
public final class OrderedComparator implements ActionFunction
{
    public final boolean ascending;
    public final NaturalOrderComparator tieBreaker;

    public OrderedComparator(boolean ascending, NaturalOrderComparator tieBreaker)
    {
        this.ascending = ascending;
        this.tieBreaker = tieBreaker;
    }

    @Override
    public Object compare(Object first, Object second)
    {
        // Example: counts 3 and 1 give 1 when ascending and -1 when descending, while counts 2 and
        // 2 compare the names. Both arguments must be Recipe instances or the casts fail.
        Recipe typed = (Recipe)first;
        Recipe typed2 = (Recipe)second;
        int countA = MealPlanEventTable.getPastEventCount(typed.getIdentifier());
        int countB = MealPlanEventTable.getPastEventCount(typed2.getIdentifier());
        if (countA > countB)
        {
            if (ascending)
            {
                return Integer.valueOf(1);
            } else
            {
                return Integer.valueOf(-1);
            }
        }
        // Here countA is at most countB, so this test holds only for equal counts.
        if (countA >= countB)
        {
            return Integer.valueOf(tieBreaker.compareNatural(typed.getName(), typed2.getName()));
        } else
        {
            if (ascending)
            {
                return Integer.valueOf(-1);
            } else
            {
                return Integer.valueOf(1);
            }
        }
    }

}
