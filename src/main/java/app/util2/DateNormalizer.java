package app.util2;

import java.util.Date;

import app.search.CalendarUtils;

/** Dates as the meal plan widget steps through them: the start of their day. */
public abstract class DateNormalizer {
    public static Date normalizeDate(Date date) {
        return CalendarUtils.startOfDay(date);
    }
}
