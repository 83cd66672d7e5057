package helpers;

import java.util.Calendar;
import java.util.Date;

import app.search.CalendarUtils;

/** The week and month around a date, as the meal plan calendar pages through them. */
public final class DateRanges {
    private DateRanges() {
    }

    /** The first day of the date's week, at the start of the day. */
    public static Date startOfWeek(Date date) {
        return CalendarUtils.startOfWeek(date);
    }

    /** The last day of the date's week, at the start of the day. */
    public static Date endOfWeek(Date date) {
        return CalendarUtils.endOfWeek(date);
    }

    /** The last day of the date's month, at the start of the day. */
    public static Date endOfMonth(Date date) {
        Calendar calendar = CalendarUtils.newCalendar(date);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
