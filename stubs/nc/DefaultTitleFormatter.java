// Stand-in for the calendar library's default title formatter under its shortened name: month and year in the default locale.
package nc;

import calendar.CalendarDay;

import java.time.format.DateTimeFormatter;
import java.util.Locale;

public final class DefaultTitleFormatter implements TitleFormatter {
    private final DateTimeFormatter formatter = DateTimeFormatter.ofPattern("LLLL yyyy", Locale.getDefault());

    @Override
    public CharSequence format(CalendarDay day) {
        return formatter.format(day.date);
    }
}
