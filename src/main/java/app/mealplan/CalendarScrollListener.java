/*
 * Scroll callbacks for three owners, chosen by kind. Kind 0 hides the keyboard of an add-entries
 * search when the user starts dragging. Kind 1 keeps a meal-plan calendar in step with its event
 * list: b tracks scroll state and pending refreshes, and d maps the first visible row to a date
 * and selects that day in the calendar view. Kind 2 recomputes a fast-scroll thumb from the
 * RecyclerView's scroll offsets and ranges. b acts only for kinds 0 and 1, and d only for kinds 1
 * and 2.
 */
package app.mealplan;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.browse.rows.CalendarSettings;
import app.browse.rows.EmptyDayItem;
import app.browse.rows.MealPlanDateItem;
import g3.b1_2;
import g3.q_2;
import app.util2.DateConverter;
import helpers.FragmentUtils;
import app.recycler.BaseRowAdapter;
import app.recycler.ListItem;

import java.util.Date;

public final class CalendarScrollListener extends b1_2 {
    public final int kind;
    public final Object target;

    public CalendarScrollListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void b(RecyclerView recyclerView, int newState) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                MealPlanAddEntriesFragment2 mealPlanAddEntriesFragment2 = (MealPlanAddEntriesFragment2) obj;
                // State 1 is RecyclerView's dragging state. The keyboard is dismissed only while
                // the search field has focus and holds no text, so an active search keeps its
                // keyboard.
                if (newState == 1) {
                    View view = mealPlanAddEntriesFragment2.searchView;
                    if (view != null && view.isFocused() && !mealPlanAddEntriesFragment2.hasSearchText()) {
                        FragmentUtils.dismissKeyboard(mealPlanAddEntriesFragment2, true);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                MealPlanCalendarFragment mealPlanCalendarFragment = (MealPlanCalendarFragment) obj;
                // The raw scroll state is stored as-is. The pending-scroll flag is cleared on idle
                // (0) and drag (1) but not on settling (2).
                mealPlanCalendarFragment.pendingLoads = newState;
                if (newState != 0) {
                    if (newState != 1) {
                        return;
                    }
                    mealPlanCalendarFragment.scrollPending = false;
                    return;
                } else {
                    mealPlanCalendarFragment.scrollPending = false;
                    // A selection change deferred during scrolling is applied once scrolling goes
                    // idle, and the flag is cleared first so it runs only once.
                    if (mealPlanCalendarFragment.pendingSelectionSync) {
                        mealPlanCalendarFragment.pendingSelectionSync = false;
                        mealPlanCalendarFragment.refreshEventList();
                        return;
                    }
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void d(RecyclerView recyclerView, int i, int i2) {
        Object obj = this.target;
        Date date = null;
        switch (this.kind) {
            case 1:
                MealPlanCalendarFragment mealPlanCalendarFragment = (MealPlanCalendarFragment) obj;
                // Any of these three flags means the list is being moved by code rather than by
                // the user, so the visible date must not feed back into the calendar.
                if (mealPlanCalendarFragment.scrollPending || mealPlanCalendarFragment.needsInitialScroll || mealPlanCalendarFragment.pendingRangeSync) {
                    return;
                }
                RecyclerView recyclerView2 = mealPlanCalendarFragment.recyclerView;
                RecyclerView.LayoutManager layoutManager = recyclerView2.getLayoutManager();
                int position = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                BaseRowAdapter baseRowAdapter = mealPlanCalendarFragment.eventController;
                ListItem itemAt = baseRowAdapter.getItem(position);
                // If the first visible row is the adapter's pending row, the row above it supplies
                // the date instead.
                if (itemAt != null && af.k_2.a(itemAt.getIdentifier(), baseRowAdapter.pendingIdentifier)) {
                    itemAt = baseRowAdapter.getItem(position - 1);
                }
                // Only date headers, event rows and empty-day rows carry a date. Any other row
                // leaves date null and nothing changes.
                if (itemAt instanceof MealPlanDateItem) {
                    date = ((MealPlanDateItem) itemAt).date;
                } else if (itemAt instanceof CalendarSettings) {
                    date = ((CalendarSettings) itemAt).event.parseDate();
                } else if (itemAt instanceof EmptyDayItem) {
                    date = ((EmptyDayItem) itemAt).date;
                }
                if (date != null) {
                    calendar.CalendarDay calendarDay = calendar.CalendarDay.from(DateConverter.toLocalDate2(date));
                    com.prolificinteractive.materialcalendarview.ALCalendarView calendarView = mealPlanCalendarFragment.calendarView;
                    // The calendar is touched only when the visible day differs from its
                    // selection, so repeated scroll events on the same day cause no updates.
                    if (!af.k_2.a(calendarDay, calendarView.getSelectedDate())) {
                        // The flag is raised only for the duration of the date, selection and
                        // current-month updates, and reset right after them.
                        mealPlanCalendarFragment.suppressDateChange = true;
                        mealPlanCalendarFragment.setMealPlanDate(date);
                        com.prolificinteractive.materialcalendarview.ALCalendarView calendarView2 = mealPlanCalendarFragment.calendarView;
                        calendarView2.setSelectedDate(calendarDay);
                        com.prolificinteractive.materialcalendarview.ALCalendarView calendarView3 = mealPlanCalendarFragment.calendarView;
                        calendarView3.setCurrentDate(calendarDay);
                        mealPlanCalendarFragment.suppressDateChange = false;
                        return;
                    }
                    return;
                }
                return;
            case 2:
                q_2 fastScroller = (q_2) obj;
                int computeHorizontalScrollOffset = recyclerView.computeHorizontalScrollOffset();
                int computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset();
                int minRange = fastScroller.a;
                int computeVerticalScrollRange = fastScroller.s.computeVerticalScrollRange();
                int height = fastScroller.r;
                // A direction is scrollable only when its content range exceeds the view size and
                // the view size is at least field a.
                fastScroller.t = computeVerticalScrollRange - height > 0 && height >= minRange;
                int computeHorizontalScrollRange = fastScroller.s.computeHorizontalScrollRange();
                int width = fastScroller.q;
                fastScroller.u = computeHorizontalScrollRange - width > 0 && width >= minRange;
                if (!fastScroller.t && !fastScroller.u) {
                    if (fastScroller.v != 0) {
                        fastScroller.l(0);
                        return;
                    }
                    return;
                }
                if (fastScroller.t) {
                    float heightF = height;
                    // The thumb centre is the midpoint of the visible window scaled to the view.
                    // For example, with height 1000, range 4000 and offset 1000, this gives (500 +
                    // 1000) * 1000 / 4000 = 375.
                    fastScroller.l = (int) ((heightF / 2.0f + computeVerticalScrollOffset) * heightF / computeVerticalScrollRange);
                    // The thumb length is the view size scaled by the visible fraction and capped
                    // at the full size. With the same numbers, 1000 * 1000 / 4000 = 250.
                    fastScroller.k = Math.min(height, height * height / computeVerticalScrollRange);
                }
                if (fastScroller.u) {
                    float widthF = width;
                    fastScroller.o = (int) ((widthF / 2.0f + computeHorizontalScrollOffset) * widthF / computeHorizontalScrollRange);
                    fastScroller.n = Math.min(width, width * width / computeHorizontalScrollRange);
                }
                int state = fastScroller.v;
                // l(1) is called only when v is 0 or 1. Other values of v are left unchanged.
                if (state == 0 || state == 1) {
                    fastScroller.l(1);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
