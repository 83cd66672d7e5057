// Stand-in for the calendar library's title formatter (the text the calendar view's title shows for a page) under its shortened name.
package nc;

import calendar.CalendarDay;

public interface TitleFormatter {
    CharSequence format(CalendarDay day);
}
