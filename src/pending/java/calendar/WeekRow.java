/*
 * Fills a seven-day row with consecutive dates starting at a given first day, and flags the cell
 * whose date equals today as selected. It reports every item visible and picks its view type from
 * alternateMode.
 */
package calendar;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;

public final class WeekRow extends WeekRowBase {
    public WeekRow(FieldTextWatcher delegate, CalendarDay anchor, DayOfWeek firstDayOfWeek, boolean showWeekNum) {
        super(delegate, anchor, firstDayOfWeek, showWeekNum);
    }

    @Override
    public final int getViewType() {
        // View type 2 in alternate mode, otherwise 1.
        return this.alternateMode ? 2 : 1;
    }

    @Override
    public final boolean isItemVisible(CalendarDay item) {
        return true;
    }

    @Override
    public final void populateWeek(ArrayList<WeekdayCell> out, LocalDate firstDay) {
        // Read once so all seven cells compare against the same date even across midnight.
        LocalDate today = LocalDate.now();
        CalendarDay todayItem = CalendarDay.from(today);

        LocalDate day = firstDay;
        for (int i = 0; i < 7; i++) {
            this.addDay(out, day);
            ((WeekdayCell) this.cells.get(i)).selected = CalendarDay.from(day).equals(todayItem);
            // plusDays crosses month and year ends, so 31 December is followed by 1 January.
            day = day.plusDays(1);
        }
    }
}
