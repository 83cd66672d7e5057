package app.search;

import java.util.Comparator;

import app.core.ActiveTimer;
import text.TextComparison;

/**
 * Orders ActiveTimer items by name. Both arguments must be ActiveTimer instances, or the cast
 * throws ClassCastException.
 */
public final class ItemComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return TextComparison.compare(((ActiveTimer)a).name, ((ActiveTimer)b).name);
    }
}
