/*
 * Orders items by displayName using TextComparison.compareNullsFirst; any argument that is not an
 * ActiveTimer throws ClassCastException.
 */
package app.search;

import java.util.Comparator;

import app.core.ActiveTimer;
import app.util2.TextComparison;

public final class ItemComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return TextComparison.compareNullsFirst(((ActiveTimer)a).displayName, ((ActiveTimer)b).displayName);
    }
}
