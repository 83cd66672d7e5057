/*
 * Supplies a shared date comparator taken from a lazily held value, and formats dates with the
 * format from CalendarUtils.createIsoDateFormat, turning a null date into an empty string.
 */
package app.util2;

import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

import app.core.CalendarEvent;
import app.search.CalendarUtils;

public abstract class DateFormatUtils {
    public static Comparator getDateComparator() {
        return (Comparator)CalendarEvent.lazyTagFilter.getValue();
    }

    public static String formatDate(Date date) {
        if (date == null)
            return "";

        Locale locale = CalendarUtils.locale;
        String dateString = CalendarUtils.createIsoDateFormat().format(date);
        dateString.getClass();
        return dateString;
    }
}
