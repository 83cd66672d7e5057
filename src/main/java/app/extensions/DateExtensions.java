package app.extensions;

import java.util.Calendar;
import java.util.Date;

/** Day arithmetic on dates that the meal plan calendar uses. */
public final class DateExtensions {

    private DateExtensions() {
    }

    /** The last millisecond of the date's day. */
    public static Date endOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime();
    }
}
