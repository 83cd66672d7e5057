package calendar;

import com.prolificinteractive.materialcalendarview.ALCalendarView;

/**
 * Told when the user selects or deselects a day.
 */
public interface DateSelectionListener {
    void onDateSelectionChanged(ALCalendarView calendarView, CalendarDay calendarDay, boolean isSelected);
}
