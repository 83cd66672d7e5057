package app.ui.lists;

import android.view.View;
import g3.ListEntry;
import g3.OrderedItem;
import q3.Bucket;
import q3.CustomLayoutParams;
import d1.RankedItem;

import java.util.Comparator;
import java.util.WeakHashMap;

/**
 * The library orderings that the decompiler merged into SortingComparator (RecyclerView's prefetch
 * tasks, view elevation, top and layout order, ranked and bucketed entries, natural order, int
 * pairs), moved out unchanged; nothing in the app creates them. Stays out of the build.
 */
public final class LibrarySortingComparator implements Comparator {
    public final int mode;

    public LibrarySortingComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        switch (mode) {
            case 2:
                // Plain int subtraction can overflow when ranks are far apart in sign; the same
                // holds for modes 4, 8, 10, 11 and 13.
                return ((RankedItem)lhs).rank - ((RankedItem)rhs).rank;
            case 4:
                return ((OrderedItem)lhs).position - ((OrderedItem)rhs).position;
            case 5:
                ListEntry lhsE = (ListEntry)lhs;
                ListEntry rhsE = (ListEntry)rhs;
                // Entries with a recycler come first, then expanded ones, then higher weight, then
                // lower rank.
                if ((lhsE.recycler == null) != (rhsE.recycler == null)) {
                    return lhsE.recycler != null ? -1 : 1;
                }
                if (lhsE.expanded != rhsE.expanded) {
                    return lhsE.expanded ? -1 : 1;
                }
                int v = rhsE.weight - lhsE.weight;
                if (v != 0) {
                    return v;
                }
                v = lhsE.rank - rhsE.rank;
                if (v != 0) {
                    return v;
                }
                return 0;
            case 7:
                WeakHashMap map = x1.l0_2.a;
                float aElev = x1.d0_2.g((View)lhs);
                float bElev = x1.d0_2.g((View)rhs);
                if (aElev > bElev)
                    return -1;
                // Views with higher elevation come first.
                return aElev < bElev ? 1 : 0;
            case 8:
                return ((View)lhs).getTop() - ((View)rhs).getTop();
            case 10:
                return ((Bucket)lhs).index - ((Bucket)rhs).index;
            case 11:
                CustomLayoutParams lhsP = (CustomLayoutParams)((View)lhs).getLayoutParams();
                CustomLayoutParams rhsP = (CustomLayoutParams)((View)rhs).getLayoutParams();
                // Pinned views sort after unpinned ones, then by ascending order.
                if (lhsP.pinned != rhsP.pinned) {
                    return lhsP.pinned ? 1 : -1;
                }
                return lhsP.order - rhsP.order;
            case 12:
                return ((Comparable)lhs).compareTo(rhs);
            case 13:
                return ((int[])lhs)[0] - ((int[])rhs)[0];
        }
        return 0;
    }
}
