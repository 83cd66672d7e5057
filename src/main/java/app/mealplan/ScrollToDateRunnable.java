package app.mealplan;

import java.util.Date;

/**
 * Posted to the calendar's list: scrolls it to the date once the list can take the scroll.
 */
public final class ScrollToDateRunnable implements Runnable {
    public final MealPlanCalendarFragment fragment;
    public final Date date;
    public final boolean animated;

    public ScrollToDateRunnable(MealPlanCalendarFragment fragment, Date date, boolean animated) {
        this.fragment = fragment;
        this.date = date;
        this.animated = animated;
    }

    @Override
    public final void run() {
        this.fragment.selectDateWhenReady(this.date, this.animated);
    }
}
