/*
 * Builds the calendar pager's pages, each one month or one week of the range that setState() sets,
 * and redraws their day cells from the decorators and the selected days. setState() must run
 * before any paging call, because it fixes firstPageStart, the bounds and count. pageStart(),
 * rawIndex() and getItem() all measure from these. Pages keep their position as a tag and sit in
 * pages while they are shown, so invalidateDecorators() and dayViewAt() reach only live pages.
 */
package calendar;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.prolificinteractive.materialcalendarview.ALCalendarView;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * The calendar view's pages, one per month or week of its range; holds the selected days and the
 * decorators that draw the days.
 */
public final class CalendarAdapter extends PagerAdapter {
    public final ALCalendarView view;
    public List<DayViewDecorator> decorators = new ArrayList<>();
    public final LinkedHashSet<CalendarDay> selectedDates = new LinkedHashSet<>();
    public final ArrayList<LinearLayout> pages = new ArrayList<>();
    public CalendarState state;
    public LocalDate firstPageStart;
    public LocalDate minimum;
    public LocalDate maximum;
    public int count;

    public CalendarAdapter(ALCalendarView view) {
        this.view = view;
    }

    public final void setState(CalendarState state) {
        this.state = state;
        LocalDate today = LocalDate.now();
        // With no minimum the range starts 100 years before today; with no maximum it likewise
        // ends 100 years after.
        minimum = state.minimumDate != null ? state.minimumDate.date : today.minusYears(100);
        maximum = state.maximumDate != null ? state.maximumDate.date : today.plusYears(100);
        firstPageStart = pageStart(minimum);
        // count is the page offset of the maximum plus one. Example: minimum 2024-01-15 and
        // maximum 2024-03-02 in month mode give firstPageStart 2024-01-01 and rawIndex(maximum) 2,
        // so three pages.
        count = rawIndex(maximum) + 1;
        notifyDataSetChanged();
    }

    public final DayOfWeek firstDayOfWeek() {
        return state.firstDayOfWeek != null ? state.firstDayOfWeek : DayOfWeek.SUNDAY;
    }

    public final boolean isWeeks() {
        return state.mode == CalendarMode.WEEKS;
    }

    /** The first day of the page that holds the date: the 1st of its month, or its week's first day. */
    public final LocalDate pageStart(LocalDate date) {
        if (isWeeks()) {
            // In week mode the page starts on the nearest earlier-or-same first weekday; Wednesday
            // 2024-05-15 with Sunday first gives 2024-05-12.
            return date.with(TemporalAdjusters.previousOrSame(firstDayOfWeek()));
        }
        return date.withDayOfMonth(1);
    }

    public final int rawIndex(LocalDate date) {
        LocalDate start = pageStart(date);
        // Both dates are page starts, so the whole months or weeks between them count exactly; a
        // date before firstPageStart gives a negative index.
        return (int) (isWeeks() ? ChronoUnit.WEEKS.between(firstPageStart, start) : ChronoUnit.MONTHS.between(firstPageStart, start));
    }

    /** The page that holds the date; dates outside the range give the first or last page. */
    public final int indexOf(LocalDate date) {
        return Math.max(0, Math.min(rawIndex(date), count - 1));
    }

    public final int indexOf(CalendarDay day) {
        return indexOf(day.date);
    }

    public final CalendarDay getItem(int position) {
        return CalendarDay.from(isWeeks() ? firstPageStart.plusWeeks(position) : firstPageStart.plusMonths(position));
    }

    public final int rowCount() {
        // A month page has six rows because a 31-day month that starts late in the week can touch
        // six weeks.
        return isWeeks() ? 1 : 6;
    }

    public final List<CalendarDay> getSelectedDates() {
        // Returns a copy, in the order the days were first selected, so callers cannot change the
        // set.
        return new ArrayList<>(selectedDates);
    }

    public final void setDateSelected(CalendarDay day, boolean selected) {
        if (selected) {
            // Selecting a day that is already selected changes nothing, since CalendarDay equality
            // goes by date.
            selectedDates.add(day);
        } else {
            selectedDates.remove(day);
        }
        // Every selection change redraws all shown pages.
        invalidateDecorators();
    }

    public final void clearSelections() {
        selectedDates.clear();
        invalidateDecorators();
    }

    /** Redraws every page that is shown, with the current decorators and selection. */
    public final void invalidateDecorators() {
        for (LinearLayout page : pages) {
            bindPage(page);
        }
    }

    @Override
    public final int getCount() {
        return count;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged(). setState()
        // needs this when the range or the mode changes.
        return POSITION_NONE;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        LinearLayout page = new LinearLayout(container.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        LocalDate start = getItem(position).date;
        // A month page's grid starts on the first weekday on or before the 1st, so its leading
        // cells belong to the month before.
        LocalDate day = start.with(TemporalAdjusters.previousOrSame(firstDayOfWeek()));
        for (int row = 0; row < rowCount(); row++) {
            LinearLayout rowView = new LinearLayout(container.getContext());
            rowView.setOrientation(LinearLayout.HORIZONTAL);
            for (int column = 0; column < 7; column++) {
                CalendarDayView dayView = new CalendarDayView(container.getContext(), CalendarDay.from(day));
                // In a month page the days of the months around it stay empty.
                if (!isWeeks() && day.getMonthValue() != start.getMonthValue()) {
                    dayView.setVisibility(View.INVISIBLE);
                }
                // Cells outside the range stay visible but are disabled, and bindPage() draws them
                // grey.
                dayView.inRange = !day.isBefore(minimum) && !day.isAfter(maximum);
                dayView.setEnabled(dayView.inRange);
                dayView.setOnClickListener(v -> view.onDayClicked((CalendarDayView) v));
                // Zero width with weight 1 splits the row into seven equal columns.
                rowView.addView(dayView, new LinearLayout.LayoutParams(0, view.getDayViewHeight(), 1f));
                day = day.plusDays(1);
            }
            page.addView(rowView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The tag lets dayViewAt() find the page that the pager currently shows.
        page.setTag(position);
        bindPage(page);
        container.addView(page);
        // The page is tracked until destroyItem() removes it, so redraws reach only live pages.
        pages.add(page);
        return page;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        pages.remove(object);
    }

    public final void bindPage(LinearLayout page) {
        for (int row = 0; row < page.getChildCount(); row++) {
            LinearLayout rowView = (LinearLayout) page.getChildAt(row);
            for (int column = 0; column < rowView.getChildCount(); column++) {
                CalendarDayView dayView = (CalendarDayView) rowView.getChildAt(column);
                dayView.getLayoutParams().height = view.getDayViewHeight();
                // Each cell gets a fresh facade, so decorators start from nothing on every redraw;
                // a later decorator's background replaces an earlier one's.
                DayViewFacade facade = new DayViewFacade();
                for (DayViewDecorator decorator : decorators) {
                    if (decorator.shouldDecorate(dayView.day)) {
                        decorator.decorate(facade);
                    }
                }
                // Selection is applied after the decorators, so its circle replaces any decorator
                // background.
                if (selectedDates.contains(dayView.day)) {
                    GradientDrawable circle = new GradientDrawable();
                    circle.setShape(GradientDrawable.OVAL);
                    circle.setColor(view.getSelectionColor());
                    facade.setBackground(circle);
                }
                dayView.apply(facade);
                // Selected days get white text on the circle; unselected days outside the range
                // turn grey.
                if (selectedDates.contains(dayView.day)) {
                    dayView.setTextColor(Color.WHITE);
                } else {
                    dayView.setTextColor(dayView.inRange ? view.dayTextColor : Color.GRAY);
                }
            }
            // The height set on each cell takes effect only once the row lays out again.
            rowView.requestLayout();
        }
    }

    public final CalendarDayView dayViewAt(View root, int x, int y) {
        android.graphics.Rect rect = new android.graphics.Rect();
        for (LinearLayout page : pages) {
            // Only the page on screen is searched; the pages kept beside it for paging are
            // skipped.
            if (!(page.getTag() instanceof Integer) || (Integer) page.getTag() != view.pager.getCurrentItem()) {
                continue;
            }
            for (int row = 0; row < page.getChildCount(); row++) {
                LinearLayout rowView = (LinearLayout) page.getChildAt(row);
                for (int column = 0; column < rowView.getChildCount(); column++) {
                    CalendarDayView dayView = (CalendarDayView) rowView.getChildAt(column);
                    dayView.getDrawingRect(rect);
                    ((ViewGroup) root).offsetDescendantRectToMyCoords(dayView, rect);
                    // Invisible cells from the neighbouring months are never hit.
                    if (dayView.getVisibility() == View.VISIBLE && rect.contains(x, y)) {
                        return dayView;
                    }
                }
            }
        }
        // Returns null when the point falls on no visible cell of the current page.
        return null;
    }
}
