package app.ui;

import calendar.CalendarDay;
import calendar.DisplayMode;
import calendar.MonthChangedListener;
import com.prolificinteractive.materialcalendarview.ALCalendarView;
import math.CalendarWeeks;

/** The calendar widget kind of PageChangeListener (materialcalendarview's month pager callback): no app caller constructs it; ALCalendarView handles its own page changes. Not built. */
final class LibraryPageChangeListener {
    final Object target;

    LibraryPageChangeListener(Object target) {
        this.target = target;
    }

    public final void onPageSelected(int i) {
        switch (0) {
            default:
                ALCalendarView widget = (ALCalendarView) this.target;
                // The old month is saved before replacement so the title can compare the two.
                widget.titleState.previousMonth = widget.currentMonth;
                widget.currentMonth = widget.adapter.months.getItem(i);
                widget.updateUi();
                CalendarDay currentMonth = widget.currentMonth;
                ALCalendarView calendarView = (ALCalendarView) widget;
                MonthChangedListener listener = calendarView.D0;
                if (listener != null) {
                    listener.onMonthChanged();
                }
                // In week mode the new month's week is shown as well.
                if (calendarView.getCalendarMode() == DisplayMode.WEEKS) {
                    CalendarWeeks.showWeek(calendarView, currentMonth);
                    return;
                }
                return;
        }
    }
}
