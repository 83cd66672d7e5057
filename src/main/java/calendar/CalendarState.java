package calendar;

import java.time.DayOfWeek;

import com.prolificinteractive.materialcalendarview.ALCalendarView;

/**
 * The calendar view's settings: the range it pages through, the first day of the week and the
 * mode. A null end leaves the range open on that side (200 years around today).
 */
public final class CalendarState {
    public final ALCalendarView view;
    public final CalendarDay minimumDate;
    public final CalendarDay maximumDate;
    public final DayOfWeek firstDayOfWeek;
    public final CalendarMode mode;

    public CalendarState(ALCalendarView view, CalendarDay minimumDate, CalendarDay maximumDate, DayOfWeek firstDayOfWeek, CalendarMode mode) {
        this.view = view;
        this.minimumDate = minimumDate;
        this.maximumDate = maximumDate;
        this.firstDayOfWeek = firstDayOfWeek;
        this.mode = mode;
    }

    public final CalendarViewBuilder edit() {
        return new CalendarViewBuilder(view, this);
    }
}
