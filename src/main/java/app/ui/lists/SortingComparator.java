/*
 * Compares objects of several types, with mode choosing the type and the direction. Modes 0 and 1
 * order categories by ascending sort index, 3 orders events by descending name, 6 orders timers by
 * descending end time, 9 orders Long values ascending, and any other mode orders app notices by
 * descending timestamp. DEFAULT_ORDER is the shared mode-9 instance.
 */
package app.ui.lists;


import app.core.ActiveTimer;
import app.core.EventBase;
import app.core.ListCategoryWrapper;
import app.util2.TextComparison;

import java.util.Comparator;
import java.util.WeakHashMap;

import pcov.proto.Model;

public final class SortingComparator implements Comparator {

    public static final SortingComparator DEFAULT_ORDER = new SortingComparator(9);
    public final int mode;

    public SortingComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        // The casts depend on mode, so passing objects of another type throws ClassCastException.
        switch (mode) {
            case 0:
                return TextComparison.compareNullsFirst(((ListCategoryWrapper)lhs).getSortIndex(),
                        ((ListCategoryWrapper)rhs).getSortIndex());
            case 1:
                return TextComparison.compareNullsFirst(((ListCategoryWrapper)lhs).getSortIndex(),
                        ((ListCategoryWrapper)rhs).getSortIndex());
            case 3:
                // The arguments are swapped here and in the later cases, which puts larger values
                // first.
                return TextComparison.compareNullsFirst(((EventBase)rhs).event.getName(),
                        ((EventBase)lhs).event.getName());
            case 6:
                return TextComparison.compareNullsFirst(((ActiveTimer)rhs).endTimeMillis,
                        ((ActiveTimer)lhs).endTimeMillis);
            case 9:
                // Long.compare unboxes both values, so a null element throws NullPointerException.
                return Long.compare((Long)lhs, (Long)rhs);
            default:
                return TextComparison.compareNullsFirst(((Model.PBAppNotice)rhs).getTimestamp(),
                        ((Model.PBAppNotice)lhs).getTimestamp());
        }
    }
}
