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

/**
 * Calendar decorator that highlights today's date.
 */
public final class TodayDecorator implements mc.i {
    public TodayDecorator(boolean isAgenda) {
        this.isAgenda = isAgenda;
        // Today is fixed when the decorator is created, so an instance kept past midnight still
        // marks the old date.
        mc.b_2 calendarDay = mc.b_2.a(LocalDate.now());
        today = calendarDay;
        // Both backgrounds are created lazily, on first use.
        todayBackground = new me.i(new ValueSupplier2(11));
        dayBackground = new me.i(new ValueSupplier2(12));
    }

    @Override
    public final boolean a(mc.b_2 day) {
        return day.equals(today);
    }

    @Override
    public final void b(v4.p_2 target) {
        // Agenda mode uses a text appearance and drawable; the other mode uses a color span and a
        // ColorDrawable.
        if (isAgenda) {
            target.b(new TextAppearanceSpan(AppNightMode.getCurrentContext(),
                    R.style.MealPlanTodayTextAppearance));
            target.b(new StyleSpan(Typeface.BOLD));
            Drawable background = (Drawable) todayBackground.getValue();
            if (background != null) {
                // The background drawable is set before the flag is set to true.
                target.b = background;
                target.a = true;
                return;
            } else {
                o9.e_2.p("Cannot be null");
                return;
            }
        }
        target.b(new ForegroundColorSpan(AppNightMode.getCurrentContext().getColor(R.color.meal_plan_today_text_color)));
        target.b(new StyleSpan(Typeface.BOLD));
        ColorDrawable colorBackground = (ColorDrawable) dayBackground.getValue();
        if (colorBackground != null) {
            target.b = colorBackground;
            target.a = true;
            return;
        } else {
            o9.e_2.p("Cannot be null");
            return;
        }
    }

    public final boolean isAgenda;
    public final mc.b_2 today;
    public final me.i todayBackground;
    public final me.i dayBackground;
}
