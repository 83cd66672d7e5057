/*
 * Copies a CalendarState into fields that callers change. build() then wraps them in a new state
 * and hands it to the view's applyState().
 */
package calendar;

import java.time.DayOfWeek;

import com.prolificinteractive.materialcalendarview.ALCalendarView;

/**
 * Edits the calendar view's range, first day of the week and mode; build() applies them.
 */
public final class CalendarViewBuilder {
    public final ALCalendarView view;
    public CalendarDay minimumDate;
    public CalendarDay maximumDate;
    public DayOfWeek firstDayOfWeek;
    public CalendarMode mode;

    /**
     * Starting from the current state means that any field the caller leaves alone keeps its
     * value.
     */
    public CalendarViewBuilder(ALCalendarView view, CalendarState state) {
        this.view = view;
        this.minimumDate = state.minimumDate;
        this.maximumDate = state.maximumDate;
        this.firstDayOfWeek = state.firstDayOfWeek;
        this.mode = state.mode;
    }

    public final void build() {
        view.applyState(new CalendarState(view, minimumDate, maximumDate, firstDayOfWeek, mode));
    }
}
