package calendar;

/**
 * What one page of the calendar view shows: a whole month or one week.
 */
public enum CalendarMode {
    MONTHS,
    WEEKS
}
