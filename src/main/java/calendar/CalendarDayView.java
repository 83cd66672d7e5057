/*
 * Shows one day's number as a centred text cell. apply() rebuilds the text with the decorators'
 * spans laid over the whole number, then sets or clears the background.
 */
package calendar;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One day's cell in the calendar view: its number, with the decorators' spans and background.
 */
public final class CalendarDayView extends TextView {
    public final CalendarDay day;
    public boolean inRange = true;

    public CalendarDayView(Context context, CalendarDay day) {
        super(context);
        this.day = day;
        setGravity(Gravity.CENTER);
        setText(String.valueOf(day.date.getDayOfMonth()));
    }

    public final CalendarDay getDate() {
        return day;
    }

    final void apply(DayViewFacade facade) {
        SpannableString text = new SpannableString(String.valueOf(day.date.getDayOfMonth()));
        for (Object span : facade.spans) {
            text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
        // With no background in the facade the cell's background is cleared, so a day that loses
        // its decoration or selection goes plain.
        setBackground(facade.hasBackground ? facade.background : null);
    }
}
