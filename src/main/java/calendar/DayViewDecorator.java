package calendar;

/**
 * Changes how the calendar view draws the days it accepts.
 */
public interface DayViewDecorator {
    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade facade);
}
