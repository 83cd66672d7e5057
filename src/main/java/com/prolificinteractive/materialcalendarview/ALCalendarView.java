/*
 * Builds the calendar from three stacked children made in the constructor: a header row, a row of
 * seven weekday labels and a ViewPager whose pages come from a CalendarAdapter given this view and
 * the shared decorator list. A CalendarState holds the mode and first weekday. applyState hands
 * the state to the adapter, sets the adapter on the pager again, sizes the pager to
 * adapter.rowCount() rows of tileHeight and moves to the page of currentDate. currentDate follows
 * the pager: each page change stores the adapter's item for that page, animates the title and
 * calls monthListener. Selected days live in the adapter's selectedDates, which taps, the
 * selection setters and the selection mode change.
 */
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import calendar.CalendarAdapter;
import calendar.CalendarDay;
import calendar.CalendarDayView;
import calendar.CalendarMode;
import calendar.CalendarState;
import calendar.CalendarUpdateListener;
import calendar.DateSelectionListener;
import calendar.DateTextAnimator;
import calendar.DayViewDecorator;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The meal plan's calendar: a header (today button, month title, a place for an accessory view),
 * the names of the weekdays and pages of months or weeks that the user swipes through and taps
 * days on. Selection mode 0 selects nothing, 1 one day, 2 any number of days.
 */
public class ALCalendarView extends LinearLayout {
    public static final int SELECTION_MODE_NONE = 0;
    public static final int SELECTION_MODE_SINGLE = 1;
    public static final int SELECTION_MODE_MULTIPLE = 2;

    /**
     * The adapter is given this same list object, so decorators added here reach it with no copy.
     */
    public final ArrayList<DayViewDecorator> decorators = new ArrayList<>();
    public final CalendarAdapter adapter;
    public final ViewPager pager;
    /**
     * Replaced only by applyState, which compares the old mode with the new one before swapping
     * them.
     */
    public CalendarState state;
    public final TextView todayView;
    public final TextView titleView;
    public final DateTextAnimator titleAnimator;
    public final FrameLayout rightAccessoryContainer;
    public final LinearLayout weekdayRow;
    /**
     * Public, so assigning it directly skips the pruning that setSelectionMode does.
     */
    public int selectionMode = SELECTION_MODE_SINGLE;
    public int selectionColor;
    public int dayTextColor;
    /**
     * Pixels per row of days; the pager's height is always adapter.rowCount() times this value.
     */
    public int tileHeight;
    public CalendarDay currentDate;
    public DateSelectionListener dateListener;
    public CalendarUpdateListener monthListener;

    public ALCalendarView(Context context) {
        this(context, null);
    }

    public ALCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Falls back to these colors when the theme lacks the attribute or it cannot be read as a
        // color.
        selectionColor = themeColor(android.R.attr.colorAccent, 0xFF1E88E5);
        dayTextColor = themeColor(android.R.attr.textColorPrimary, Color.BLACK);
        tileHeight = defaultTileHeight();

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        todayView = new TextView(context);
        todayView.setText(com.lorribex.anylist.R.string.meal_plan_calendar_today);
        todayView.setTextColor(selectionColor);
        todayView.setPadding(dp(12), dp(8), dp(12), dp(8));
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleAnimator = new DateTextAnimator(titleView);
        rightAccessoryContainer = new FrameLayout(context);
        header.addView(todayView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        header.addView(titleView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        header.addView(rightAccessoryContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        weekdayRow = new LinearLayout(context);
        weekdayRow.setOrientation(HORIZONTAL);
        addView(weekdayRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        adapter = new CalendarAdapter(this);
        adapter.decorators = decorators;
        // Six rows is only a first height; applyState just below resets it from the adapter's row
        // count.
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 6 * tileHeight));

        // state and currentDate must both be set before applyState, which reads state.mode and
        // looks up currentDate's page; old and new mode are both MONTHS here, so the week shift is
        // skipped.
        state = new CalendarState(this, null, null, DayOfWeek.SUNDAY, CalendarMode.MONTHS);
        currentDate = CalendarDay.today();
        applyState(state);
        // Added after the first applyState, so setting the first page does not pass through this
        // listener.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentDate = adapter.getItem(position);
                updateTitle();
                if (monthListener != null) {
                    monthListener.onCalendarUpdated();
                }
            }
        });
    }

    /**
     * getColor throws when the value is not a color; that case returns the fallback, and finally
     * recycles the array on every path.
     */
    private int themeColor(int attr, int fallback) {
        TypedArray values = getContext().obtainStyledAttributes(new int[]{attr});
        try {
            return values.getColor(0, fallback);
        } catch (RuntimeException e) {
            return fallback;
        } finally {
            values.recycle();
        }
    }

    /**
     * The cast truncates: at a density of 2.625, 44 dp is 115.5 pixels and becomes 115.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private int defaultTileHeight() {
        return dp(44);
    }

    /**
     * Takes new settings from the state's builder and rebuilds the pages, keeping the shown date;
     * going from months to weeks, the week shown is the selected day's if the month shown holds it.
     */
    public final void applyState(CalendarState newState) {
        // Read before the adapter gets the new state, so it reflects the selection as it stood.
        CalendarDay selected = getSelectedDate();
        // Example: March is shown and March 14 is selected, so weeks mode opens on March 14's
        // week; with April 2 selected, currentDate stays on the March page's date.
        if (state.mode == CalendarMode.MONTHS && newState.mode == CalendarMode.WEEKS && selected != null
                && YearMonth.from(selected.date).equals(YearMonth.from(currentDate.date))) {
            currentDate = selected;
        }
        state = newState;
        adapter.setState(newState);
        // Setting the adapter again makes the pager drop its old pages and build them from the new
        // state.
        pager.setAdapter(adapter);
        pager.getLayoutParams().height = adapter.rowCount() * tileHeight;
        pager.requestLayout();
        buildWeekdayRow();
        // Jumps without animation, then reads the page's own item back, so currentDate becomes
        // that page's date rather than the day passed in.
        pager.setCurrentItem(adapter.indexOf(currentDate), false);
        currentDate = adapter.getItem(pager.getCurrentItem());
        updateTitle();
    }

    private void buildWeekdayRow() {
        weekdayRow.removeAllViews();
        // Seven labels from the adapter's first weekday; DayOfWeek.plus wraps, so a Saturday start
        // goes on to Sunday.
        DayOfWeek day = adapter.firstDayOfWeek();
        for (int i = 0; i < 7; i++) {
            TextView label = new TextView(getContext());
            label.setGravity(Gravity.CENTER);
            label.setText(day.getDisplayName(TextStyle.SHORT, Locale.getDefault()));
            // Zero width with weight 1 gives each label an equal seventh of the row.
            weekdayRow.addView(label, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            day = day.plus(1);
        }
    }

    private void updateTitle() {
        titleAnimator.setItem(currentDate);
    }

    /** The first day of the page shown. */
    public final CalendarDay getCurrentDate() {
        return currentDate;
    }

    /** Shows the page that holds the day. */
    public final void setCurrentDate(CalendarDay day) {
        setCurrentDate(day, true);
    }

    /** Shows the page that holds the day, scrolling to it smoothly or at once. */
    public final void setCurrentDate(CalendarDay day, boolean smoothScroll) {
        // A null day is ignored and the page stays put.
        if (day == null) {
            return;
        }
        int index = adapter.indexOf(day);
        if (index != pager.getCurrentItem()) {
            pager.setCurrentItem(index, smoothScroll);
        } else {
            currentDate = adapter.getItem(index);
            updateTitle();
        }
    }

    public final void setCurrentDate(LocalDate date) {
        setCurrentDate(CalendarDay.from(date));
    }

    /** The first selected day, or null. */
    public final CalendarDay getSelectedDate() {
        // First in the adapter's list order, which is not necessarily the earliest date.
        List<CalendarDay> selected = adapter.getSelectedDates();
        return selected.isEmpty() ? null : selected.get(0);
    }

    public final List<CalendarDay> getSelectedDates() {
        return adapter.getSelectedDates();
    }

    /** Makes the day the only selected one; null clears the selection. */
    public final void setSelectedDate(CalendarDay day) {
        // Writes the adapter's list directly and then redraws through invalidateDecorators;
        // dateListener is not called.
        adapter.selectedDates.clear();
        if (day != null) {
            adapter.selectedDates.add(day);
        }
        adapter.invalidateDecorators();
    }

    public final void setSelectedDate(LocalDate date) {
        setSelectedDate(CalendarDay.from(date));
    }

    public final void setDateSelected(CalendarDay day, boolean selected) {
        if (day != null) {
            adapter.setDateSelected(day, selected);
        }
    }

    public final void clearSelection() {
        adapter.clearSelections();
    }

    /**
     * Changing to multiple keeps the selection; changing to single keeps only the first selected
     * day; changing to none clears everything. No listener is told.
     */
    public final void setSelectionMode(int mode) {
        selectionMode = mode;
        if (mode == SELECTION_MODE_NONE) {
            adapter.clearSelections();
        } else if (mode == SELECTION_MODE_SINGLE && adapter.selectedDates.size() > 1) {
            setSelectedDate(getSelectedDate());
        }
    }

    public final int getSelectionColor() {
        return selectionColor;
    }

    public final void setSelectionColor(int color) {
        selectionColor = color;
        adapter.invalidateDecorators();
    }

    /** Height of one row of days in pixels; zero or less restores the default. */
    public final void setTileHeight(int height) {
        // Example: setTileHeight(0) gives dp(44); the pager keeps its row count and only its
        // height changes.
        tileHeight = height > 0 ? height : defaultTileHeight();
        pager.getLayoutParams().height = adapter.rowCount() * tileHeight;
        adapter.invalidateDecorators();
        pager.requestLayout();
    }

    public final int getDayViewHeight() {
        return tileHeight;
    }

    /** The day shown at the point (in this view's coordinates), or null. */
    public final CalendarDayView dayViewAt(int x, int y) {
        return adapter.dayViewAt(this, x, y);
    }

    public final void setOnDateChangedListener(DateSelectionListener listener) {
        dateListener = listener;
    }

    public final void setOnMonthChangedListener(CalendarUpdateListener listener) {
        monthListener = listener;
    }

    public final void setOnTodayClickListener(View.OnClickListener listener) {
        todayView.setOnClickListener(listener);
    }

    public final void setOnTitleClickListener(View.OnClickListener listener) {
        titleView.setOnClickListener(listener);
    }

    /**
     * A null view just empties the container.
     */
    public final void setRightAccessoryView(View view) {
        rightAccessoryContainer.removeAllViews();
        if (view != null) {
            // A view can have only one parent, and addView throws if it still has one, so it is
            // detached first.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            rightAccessoryContainer.addView(view);
        }
    }

    /** A tap on a day selects it (or, with several allowed, toggles it) and tells the listener. */
    public final void onDayClicked(CalendarDayView dayView) {
        // Taps are ignored, with no listener call, when selection is off or the day's view is not
        // in range.
        if (selectionMode == SELECTION_MODE_NONE || !dayView.inRange) {
            return;
        }
        CalendarDay day = dayView.day;
        boolean selected;
        if (selectionMode == SELECTION_MODE_MULTIPLE) {
            // Toggles: tapping a selected day deselects it and the listener receives false.
            selected = !adapter.selectedDates.contains(day);
            adapter.setDateSelected(day, selected);
        } else {
            // Single mode always reports true, even when the day tapped was already the selected
            // one.
            selected = true;
            setSelectedDate(day);
        }
        if (dateListener != null) {
            dateListener.onDateSelectionChanged(this, day, selected);
        }
    }
}
