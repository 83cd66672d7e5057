/*
 * One-shot layout listener: on the first layout change it removes itself and, if the calendar
 * fragment is still added, sets scrollPending and passes the date and animate flag to
 * MealPlanAdapter.addDateHeader.
 */
package app.mealplan;

import android.view.View;

import app.browse.rows.MealPlanAdapter;

import java.util.Date;

public final class ScrollToDateOnLayoutListener implements View.OnLayoutChangeListener {
    public final Date date;
    public final boolean animate;
    public final MealPlanCalendarFragment fragment;

    public ScrollToDateOnLayoutListener(MealPlanCalendarFragment fragment, Date date, boolean animate) {
        this.fragment = fragment;
        this.date = date;
        this.animate = animate;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removing the listener first keeps it one-shot even when the fragment has been detached.
        view.removeOnLayoutChangeListener(this);
        if (this.fragment.isAdded()) {
            this.fragment.scrollPending = true;
            MealPlanAdapter.addDateHeader(this.fragment.eventController, this.date, this.animate);
        }

    }
}
