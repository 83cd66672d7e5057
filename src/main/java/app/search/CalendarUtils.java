package app.search;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.core.Accounts;
import app.core.CalendarEvent;
import app.core.MealPlanEventTable;

/**
 * Days of the meal-plan calendar: today, the start and end of a day, week and month, the range of
 * dates the calendar offers, date formats, and the days that hold meal-plan entries.
 *
 * <p>Weeks start on the day chosen in the meal-plan settings, or the locale's first day when
 * none is chosen. Callers reach several of these under more than one name.
 */
public final class CalendarUtils {
    /** The fixed locale for dates exchanged with the server ("2024-03-01"). */
    public static final Locale posixLocale = new Locale("en", "US", "POSIX");
    public static final Locale POSIX = posixLocale;
    public static final Locale POSIX_LOCALE = posixLocale;

    /** The user's locale, for dates shown on screen. */
    public static final Locale locale = Locale.getDefault();
    public static final Locale defaultLocale = locale;

    private CalendarUtils() {
    }

    // ---- formats ---------------------------------------------------------------------------

    /** A format of the pattern in the user's language, for example "EEEE" gives "Monday". */
    public static DateFormat createDateFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    public static DateFormat dateFormat(String pattern) {
        return createDateFormat(pattern);
    }

    /** The day as the server writes it, "yyyy-MM-dd". */
    public static DateFormat createIsoDateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd", posixLocale);
    }

    // ---- days ------------------------------------------------------------------------------

    /** The first day of the week, as Calendar numbers it (Calendar.SUNDAY is 1). */
    public static int firstDayOfWeek() {
        int chosen = Accounts.getMealPlanWeekStartDay2();
        return chosen != 0 ? chosen : Calendar.getInstance().getFirstDayOfWeek();
    }

    /** A calendar set to the date (now when null) whose weeks start on the first day of the week. */
    public static Calendar newCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(firstDayOfWeek());
        if (date != null) {
            calendar.setTime(date);
        }
        return calendar;
    }

    public static Calendar calendarFor(Date date) {
        return newCalendar(date);
    }

    /** Midnight at the start of the date's day. */
    public static Date startOfDay(Date date) {
        Calendar calendar = newCalendar(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static Date truncateToDay(Date date) {
        return startOfDay(date);
    }

    /** The start of today. */
    public static Date today() {
        return startOfDay(new Date());
    }

    /** The date as the first day of a range: the start of its day. */
    public static Date asStartDate(Date date) {
        return startOfDay(date);
    }

    /** The date as the last day of a range: the start of its day. */
    public static Date asEndDate(Date date) {
        return startOfDay(date);
    }

    /** The date moved by the number of days (back when negative), at the same time of day. */
    public static Date addDays(Date date, int days) {
        Calendar calendar = newCalendar(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /** The first day of the month before the date's month. */
    public static Date pastMonthStart(Date date) {
        Calendar calendar = newCalendar(date);
        calendar.add(Calendar.MONTH, -1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    /** The last day of the month before the date's month. */
    public static Date pastMonthEnd(Date date) {
        Calendar calendar = newCalendar(date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar.getTime();
    }

    /** The start of the given day of a LocalDate. */
    public static Date toDate(LocalDate date) {
        return Date.from(date.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    /** Whole days from the first date to the second: Mar 1 to Mar 4 is 3. */
    public static int daysBetween(Date first, Date second) {
        long millis = startOfDay(second).getTime() - startOfDay(first).getTime();
        return (int) Math.round(millis / (double) TimeUnit.DAYS.toMillis(1));
    }

    /** Every day from start to end, both included, at the start of each day. */
    public static ArrayList<Date> datesBetween(Date start, Date end) {
        ArrayList<Date> dates = new ArrayList<>();
        Date last = startOfDay(end);
        for (Date date = startOfDay(start); !date.after(last); date = addDays(date, 1)) {
            dates.add(date);
        }
        return dates;
    }

    // ---- weeks and months ------------------------------------------------------------------

    /** The first day of the date's week, at the start of the day. */
    public static Date startOfWeek(Date date) {
        Calendar calendar = newCalendar(startOfDay(date));
        int back = (calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek() + 7) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -back);
        return calendar.getTime();
    }

    public static Date periodStart(Date date) {
        return startOfWeek(date);
    }

    /** The last day of the date's week, at the start of the day. */
    public static Date endOfWeek(Date date) {
        return addDays(startOfWeek(date), 6);
    }

    /** The first day of the month (0 is January) in the year. */
    public static Date firstOfMonth(int month, int year) {
        Calendar calendar = newCalendar(null);
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.getTime();
    }

    // ---- the range the calendar offers -----------------------------------------------------

    /** The first day that the calendar offers: January 1 of last year. */
    public static Date getDefaultStartDate() {
        return firstOfMonth(Calendar.JANUARY, newCalendar(null).get(Calendar.YEAR) - 1);
    }

    public static Date defaultStartDate() {
        return getDefaultStartDate();
    }

    public static Date minimumSelectableDate() {
        return getDefaultStartDate();
    }

    /** The last day that the calendar offers: December 31 of next year. */
    public static Date endOfNextYear() {
        return addDays(firstOfMonth(Calendar.JANUARY, newCalendar(null).get(Calendar.YEAR) + 2), -1);
    }

    public static Date maximumSelectableDate() {
        return endOfNextYear();
    }

    // ---- the days with entries -------------------------------------------------------------

    /** The days of the date's month that hold at least one meal-plan entry. */
    public static List<LocalDate> highlightedDatesForMonth(LocalDate date) {
        LocalDate first = date.withDayOfMonth(1);
        LocalDate last = date.withDayOfMonth(date.lengthOfMonth());
        List<?> events = MealPlanEventTable.INSTANCE.queryObjects("date >= ? AND date <= ?",
                new String[]{first.toString(), last.toString()}, false);
        LinkedHashSet<LocalDate> days = new LinkedHashSet<>();
        for (Object item : events) {
            if (!(item instanceof CalendarEvent)) {
                continue;
            }
            Date day = ((CalendarEvent) item).parseDate();
            if (day != null) {
                days.add(day.toInstant().atZone(ZoneId.systemDefault()).toLocalDate());
            }
        }
        return new ArrayList<>(days);
    }
}
