/*
 * Orders calendar events by a rank looked up from their identifiers in orderMap and passes ties to
 * the fallback comparator. The reversed flag flips only the rank order, not the fallback's result.
 */
package app.core;

import java.util.Comparator;
import java.util.LinkedHashMap;

public final class MapOrderComparator implements Comparator {
    public final Comparator fallback;
    public final LinkedHashMap orderMap;
    public final boolean reversed;

    public MapOrderComparator(final LinkedHashMap linkedHashMap, final boolean reversed, final Comparator fb) {
        this.orderMap = linkedHashMap;
        this.reversed = reversed;
        this.fallback = fb;
    }

    @Override
    public final int compare(Object o, Object o2) {
        final CalendarEvent calendarEvent = (CalendarEvent)o;
        final CalendarEvent calendarEvent2 = (CalendarEvent)o2;
        calendarEvent.getClass();
        calendarEvent2.getClass();
        int n = 1;
        // An identifier missing from the map ranks as 1, so it ties with any event whose stored
        // rank is 1.
        final Object obj2 = this.orderMap.get(calendarEvent.getIdentifier());
        int intValue;
        if (obj2 == null) {
            intValue = n;
        }
        else {
            intValue = (Integer)obj2;
        }
        final Object obj3 = this.orderMap.get(calendarEvent2.getIdentifier());
        if (obj3 == null) {
            n = 1;
        }
        else {
            n = (Integer)obj3;
        }
        // For example, ranks 0 and 2 give -1, or 1 when reversed; equal ranks defer to the
        // fallback.
        if (intValue < n) {
            if (this.reversed) {
                return 1;
            }
            return -1;
        }
        else if (intValue <= n) {
            return this.fallback.compare(calendarEvent, calendarEvent2);
        }
        else if (!this.reversed) {
            return 1;
        }
        else {
            return -1;
        }
    }
}
