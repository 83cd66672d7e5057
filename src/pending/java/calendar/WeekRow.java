package calendar;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;

public final class WeekRow extends WeekRowBase {
    public WeekRow(FieldTextWatcher delegate, DayItem anchor, DayOfWeek firstDayOfWeek, boolean showWeekNum) {
        super(delegate, anchor, firstDayOfWeek, showWeekNum);
    }

    @Override
    public final int getViewType() {
        return this.alternateMode ? 2 : 1;
    }

    @Override
    public final boolean isItemVisible(DayItem item) {
        return true;
    }

    @Override
    public final void populateWeek(ArrayList<WeekdayCell> out, LocalDate firstDay) {
        // Read once so all seven cells compare against the same date even across midnight.
        LocalDate today = LocalDate.now();
        DayItem todayItem = DayItem.of(today);

        LocalDate day = firstDay;
        for (int i = 0; i < 7; i++) {
            this.addDay(out, day);
            ((WeekdayCell) this.cells.get(i)).selected = DayItem.of(day).equals(todayItem);
            day = day.plusDays(1);
        }
    }
}
