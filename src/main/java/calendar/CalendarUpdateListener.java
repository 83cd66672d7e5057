package calendar;

/**
 * Told when the calendar view moves to another page (month or week).
 */
public interface CalendarUpdateListener {
    void onCalendarUpdated();
}
