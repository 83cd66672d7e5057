/*
 * Calendar day decorator that styles only one day: the date captured when it is built.
 * shouldDecorate compares each day with that date, and decorate adds bold text plus a background.
 * In agenda mode it uses the MealPlanTodayTextAppearance style and the todayBackground drawable;
 * otherwise it uses a foreground color span and the dayBackground ColorDrawable.
 */
package app.mealplan;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;

import com.lorribex.anylist.R;

import java.time.LocalDate;

import app.ui.ValueSupplier2;

import app.list.display.AppNightMode;

public final class TodayDecorator implements calendar.DayViewDecorator {
    public TodayDecorator(boolean isAgenda) {
        this.isAgenda = isAgenda;
        // today is fixed at construction from LocalDate.now(), so a decorator kept past midnight
        // keeps marking the earlier day.
        calendar.CalendarDay calendarDay = calendar.CalendarDay.from(LocalDate.now());
        today = calendarDay;
        // Both backgrounds are held in me.i wrappers around ValueSupplier2 cases 11 and 12, and
        // decorate reads them with getValue.
        todayBackground = new me.i(new ValueSupplier2(11));
        dayBackground = new me.i(new ValueSupplier2(12));
    }

    @Override
    public final boolean shouldDecorate(calendar.CalendarDay day) {
        return day.equals(today);
    }

    @Override
    public final void decorate(calendar.DayViewFacade target) {
        if (isAgenda) {
            target.addSpan(new TextAppearanceSpan(AppNightMode.getCurrentContext(),
                    R.style.MealPlanTodayTextAppearance));
            target.addSpan(new StyleSpan(Typeface.BOLD));
            Drawable background = (Drawable) todayBackground.getValue();
            // A null background reports "Cannot be null" through o9.e_2.p. The spans already added
            // stay, but no background is set.
            if (background != null) {
                target.background = background;
                target.hasBackground = true;
                return;
            } else {
                o9.e_2.p("Cannot be null");
                return;
            }
        }
        target.addSpan(new ForegroundColorSpan(AppNightMode.getCurrentContext().getColor(R.color.meal_plan_today_text_color)));
        target.addSpan(new StyleSpan(Typeface.BOLD));
        ColorDrawable colorBackground = (ColorDrawable) dayBackground.getValue();
        if (colorBackground != null) {
            target.background = colorBackground;
            target.hasBackground = true;
            return;
        } else {
            o9.e_2.p("Cannot be null");
            return;
        }
    }

    public final boolean isAgenda;
    public final calendar.CalendarDay today;
    public final me.i todayBackground;
    public final me.i dayBackground;
}
