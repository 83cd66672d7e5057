/*
 * Cell view holding a weekday, a calendar day and a selected flag, with no behavior beyond its
 * base view.
 */
package calendar;

import android.content.Context;
import android.util.AttributeSet;

import java.time.DayOfWeek;

import m.BaseCellView;

public final class WeekdayCell extends BaseCellView {
    public DayOfWeek dayOfWeek;
    public nc.CalendarDay day;
    public boolean selected;

    public WeekdayCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
