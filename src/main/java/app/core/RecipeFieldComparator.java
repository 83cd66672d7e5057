package app.core;

import java.util.Comparator;

import app.search.NaturalOrderComparator;
import kotlin.jvm.functions.Function1;

/**
 * Orders recipes by the value the selector reads, and recipes with equal values by name in natural
 * order. kind is the sort order: 6/7 rating, 8/9 date created, 10/11 preparation time, 12/13
 * cooking time, the even kind being the reversed one. Unreversed, the highest rating and the
 * newest recipe come first, and the shortest time.
 */
public final class RecipeFieldComparator implements Comparator {
    public final Function1 selector;
    public final NaturalOrderComparator comparator;
    public final int kind;

    public RecipeFieldComparator(Function1 selector, NaturalOrderComparator comparator, int kind) {
        this.selector = selector;
        this.comparator = comparator;
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        Comparable value = (Comparable) selector.invoke(obj);
        Comparable value2 = (Comparable) selector.invoke(obj2);
        boolean reversed = kind % 2 == 0;
        // Rating and date created run from the highest down unless reversed; the times from the
        // lowest up.
        boolean descending = (kind == 6 || kind == 7 || kind == 8 || kind == 9) != reversed;
        int result = descending ? value2.compareTo(value) : value.compareTo(value2);
        if (result != 0) {
            return result;
        }
        return comparator.compareNatural(((Recipe) obj).getName(), ((Recipe) obj2).getName());
    }
}
