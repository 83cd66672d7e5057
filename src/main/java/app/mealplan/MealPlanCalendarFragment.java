/*
 * Shows a month or week calendar above a scrolling list of meal plan events and keeps the two in
 * step around one current date. The fragment keeps a date range, startDate to endDate;
 * updateDateRange recomputes it from each new date, and reloadCalendarEvents copies it into the
 * MealPlanAdapter before rebuilding the adapter's items. setMealPlanDate stores the date both on
 * the fragment and in UserDefaults, and onResume restores it from there. When this fragment moves
 * the calendar itself, it brackets the move with suppressDateChange, so range reloads triggered
 * meanwhile are deferred instead of run inline.
 */
package app.mealplan;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ui.ActionClickListener;
import app.ui.ActionDispatcher;
import app.ui.BaseFragment;
import app.ui.LayoutChangeHandler;
import app.ui.ValueSupplier2;
import app.ui.lists.CalendarAction;

import app.core.PreferenceStore;
import app.core.UserDefaults;
import core.MealPlanWeekStartDaySettingEvent;

import org.greenrobot.eventbus.Subscribe;

import app.callbacks.CallbackDispatcher;

import app.util.BundleUtil;
import app.search.CalendarUtils;
import app.util2.DateConverter;

import app.search.DensityUtils;

import app.browse.rows.MealPlanAdapter;
import app.browse.rows.MealPlanDateItem;

import app.decoration.HeaderOffsetDecoration;

import app.anylist.dispatch.DispatchAdapter;
import app.search.ErrorReporter;

import app.list.display.MealPlanEventListType;
import app.list.display.ExecutorHolder;
import app.list.display.MealPlanCalendarLayout;

import checks.Preconditions;

import calendar.CalendarDayView;
import calendar.CalendarDay;
import calendar.CalendarMode;
import calendar.CalendarViewBuilder;

import lazy.LazyValue;

import com.brandongogetap.stickyheaders.StickyLayoutManager;
import com.prolificinteractive.materialcalendarview.ALCalendarView;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class MealPlanCalendarFragment extends BaseMealPlanCalendarFragment {
    public ALCalendarView calendarView;
    public ALRecyclerView recyclerView;
    public ConstraintLayout dropIndicator;
    public TextView dropIndicatorText;
    public FrameLayout calendarContainer;
    public FrameLayout selectedDayHeaderContainer;
    public RowViewHolder selectedDayHeader;

    public Date startDate;
    public Date endDate;
    /**
     * True when the list still has to scroll to the current date on resume. It is set on a fresh
     * start, or when the date changes while the fragment is detached.
     */
    public boolean needsInitialScroll;
    public boolean scrollPending;
    /**
     * Held true only while a week-start change rebuilds the calendar.
     */
    public boolean weekStartChanging;
    /**
     * Held true while this fragment itself moves the calendar's selection; updateDateRange then
     * defers its reload.
     */
    public boolean suppressDateChange;
    /**
     * When non-zero, refreshEventList only sets pendingSelectionSync instead of jumping to today.
     */
    public int pendingLoads;
    /**
     * Set when a range change is deferred during suppressDateChange.
     */
    public boolean pendingRangeSync;
    public boolean pendingSelectionSync;
    /** Set while a moved event's new order is written; reloads wait until it is done. */
    public boolean isReordering;
    public CalendarDayView mealPlanCallback;

    public final MealPlanAdapter eventController = new MealPlanAdapter();
    public final LazyValue eventsLoader;

    @Override
    public final ALRecyclerView getEventRecyclerView() {
        // Throws once onDestroyView has nulled the view, so callers must run between onViewCreated
        // and onDestroyView.
        return Objects.requireNonNull(this.recyclerView);
    }

    @Override
    public final MealPlanAdapter getEventListAdapter() { return this.eventController; }

    @Override
    public final ALCalendarView getCalendarView() { return Objects.requireNonNull(this.calendarView); }

    /**
     * Both range ends start at today (the adapter's too) so updateDateRange always has non-null
     * dates to compare against and the adapter can build rows before the first reload.
     */
    public MealPlanCalendarFragment() {
        super();
        Date today = CalendarUtils.today();
        this.startDate = this.endDate = today;
        this.eventController.startDate = this.eventController.endDate = today;
        this.eventsLoader = new LazyValue(new ValueSupplier2(8));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The Week layout and every other layout inflate different resources; onBeforeLoad and
        // onAfterLoad later check the inflated view for the landscape separator.
        return getMealPlanCalendarLayout() == MealPlanCalendarLayout.Week
                ? BaseFragment.inflateView(this, R.layout.fragment_meal_plan_calendar, inflater, container)
                : BaseFragment.inflateView(this, R.layout.meal_plan_calendar_layout, inflater, container);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Scroll listeners and view references are dropped along with the view, so the fragment
        // holds none of them until the next onViewCreated.
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.clearOnScrollListeners();
        }
        calendarView = null;
        this.recyclerView = null;
        dropIndicator = null;
        dropIndicatorText = null;
        calendarContainer = null;
        selectedDayHeaderContainer = null;
        selectedDayHeader = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Views are looked up before super.onViewCreated, so the non-null getters already work
        // during that call.
        calendarView = (ALCalendarView) view.findViewById(R.id.meal_plan_calendar_view);
        recyclerView = (ALRecyclerView) view.findViewById(R.id.meal_plan_calendar_recycler_view);
        dropIndicator = (ConstraintLayout) view.findViewById(R.id.meal_plan_month_calendar_drop_indicator);
        dropIndicatorText = (TextView) view.findViewById(R.id.meal_plan_month_calendar_drop_indicator_text_view);
        calendarContainer = (FrameLayout) view.findViewById(R.id.meal_plan_calendar_container);
        selectedDayHeaderContainer = (FrameLayout) view.findViewById(R.id.meal_plan_selected_day_header_container);
        super.onViewCreated(view, savedInstanceState);

        RowViewHolder header = new RowViewHolder(Objects.requireNonNull(selectedDayHeaderContainer), 2);
        ((ImageButton) header.actionView).setOnClickListener(new ActionClickListener(13, header, eventController));
        selectedDayHeader = header;
        Objects.requireNonNull(selectedDayHeaderContainer).addView(Objects.requireNonNull(selectedDayHeader).itemView);

        // StickyLayoutManager takes the adapter so that its header rows can stick at the top while
        // the list scrolls.
        Objects.requireNonNull(recyclerView).setLayoutManager(new StickyLayoutManager(requireContext(), eventController));
        Objects.requireNonNull(recyclerView).addOnScrollListener(new CalendarScrollListener(this, 1));

        final ALCalendarView calendarView = Objects.requireNonNull(this.calendarView);
        CalendarViewBuilder builder = calendarView.state.edit();
        // The calendar spans the default start date to the end of next year, the same bounds
        // updateDateRange clamps the list range to. The first weekday is SUNDAY plus
        // firstDayOfWeek() - 1, so 1 gives SUNDAY and 2 gives MONDAY.
        builder.minimumDate = CalendarDay.from(DateConverter.toLocalDate2(CalendarUtils.getDefaultStartDate()));
        builder.maximumDate = CalendarDay.from(DateConverter.toLocalDate2(CalendarUtils.endOfNextYear()));
        builder.firstDayOfWeek = java.time.DayOfWeek.SUNDAY.plus(CalendarUtils.firstDayOfWeek() - 1);
        builder.build();

        CalendarDay day = CalendarDay.from(DateConverter.toLocalDate2(this.currentDate));
        calendarView.setSelectedDate(day);
        calendarView.setCurrentDate(day);

        if (calendarView.isLaidOut() && !calendarView.isLayoutRequested()) {
            // If ALCalendarView is already laid out, set gesture exclusion rects immediately
            ArrayList<Rect> systemGestureExclusionRects = new ArrayList<>();
            // Excludes the whole calendar from system gestures, so edge swipes there reach the
            // calendar; the call exists only from API 29 (Q).
            int width = calendarView.getWidth();
            int height = calendarView.getHeight();
            systemGestureExclusionRects.add(new Rect(0 /* left */, 0 /* top */, width /* right */, height /* bottom */));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                calendarView.setSystemGestureExclusionRects(systemGestureExclusionRects);
            }
        } else {
            // If not yet laid out, set gesture exclusion rects as a listener of layout changes
            calendarView.addOnLayoutChangeListener(new LayoutChangeHandler(calendarView, 1));
        }

        // Ordinal 0 runs the month setup and ordinal 1 the week setup, each ending in
        // setCalendarDate. Any other layout is reported, and the method returns before any
        // listeners are attached.
        switch (getMealPlanCalendarLayout().ordinal()) {
            case 0:
                onBeforeLoad();
                break;
            case 1:
                onAfterLoad();
                break;
            default:
                ErrorReporter.fail();
                return;
        }

        // These listeners are set after the initial date and mode are applied, so those changes
        // made by the fragment itself reach none of them.
        calendarView.setOnDateChangedListener(new CallbackDispatcher(this, 27));
        calendarView.setOnMonthChangedListener(new DispatchAdapter(2, this, calendarView));
        calendarView.setOnDragListener(new DragHandler(this, 0));

        // The adapter's add, move and drop callbacks are bound to this fragment's
        // showAddEntriesUI, moveCalendarEventToDate and onDidDropEventsOnDate.
        eventController.addEntriesListener = new CalendarAction(1, this, MealPlanCalendarFragment.class, "showAddEntriesUI",
                "showAddEntriesUI(Ljava/util/Date;)V", 0, 0, 20);
        eventController.moveEventListener = new CalendarSyncFunction(3, this, MealPlanCalendarFragment.class, "moveCalendarEventToDate",
                "moveCalendarEventToDate(Lcom/lorribex/anylist/model/CalendarEvent;Ljava/util/Date;Ljava/util/Collection;)V",
                0, 0, 0);
        eventController.dropListener = new ActionDispatcher(2, this, MealPlanCalendarFragment.class, "onDidDropEventsOnDate",
                "onDidDropEventsOnDate(Ljava/util/Collection;Ljava/util/Date;)V", 0, 0, 14);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the range is saved here, and onViewStateRestored reads it back instead of
        // recomputing it.
        outState.putSerializable("com.lorribex.anylist.event_list_start_date", this.startDate);
        outState.putSerializable("com.lorribex.anylist.event_list_end_date", this.endDate);
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // needsInitialScroll is true only on a fresh start; a restored fragment keeps its saved
        // range and skips the initial scroll.
        this.needsInitialScroll = savedInstanceState == null;
        if (savedInstanceState != null) {
            this.startDate = (Date) BundleUtil.getSerializable(savedInstanceState, "com.lorribex.anylist.event_list_start_date", Date.class);
            this.endDate = (Date) BundleUtil.getSerializable(savedInstanceState, "com.lorribex.anylist.event_list_end_date", Date.class);
            return;
        }
        // On a fresh start the range is built around the current date.
        this.updateDateRange(this.currentDate);
    }

    @Override
    public final void onResume() {
        // The date last stored in UserDefaults wins over what the calendar and the fragment hold.
        // Each of the three is updated only when it differs.
        Date lastActiveMealPlanDay = UserDefaults.getMealPlanDate();
        LocalDate lastActiveMealPlanDayLocalDate = DateConverter.toLocalDate2(lastActiveMealPlanDay);
        ALCalendarView calendarView = Objects.requireNonNull(this.calendarView);
        if (!Preconditions.areEqual(calendarView.getCurrentDate(), lastActiveMealPlanDayLocalDate)) {
            calendarView.setCurrentDate(lastActiveMealPlanDayLocalDate);
        }
        if (!Preconditions.areEqual(calendarView.getSelectedDate(), lastActiveMealPlanDayLocalDate)) {
            calendarView.setSelectedDate(lastActiveMealPlanDayLocalDate);
        }
        if (!Preconditions.areEqual(this.currentDate, lastActiveMealPlanDay)) {
            this.setMealPlanDate(lastActiveMealPlanDay);
        }
        super.onResume();
        if (this.needsInitialScroll) {
            // The scroll is posted, so it runs on a later main-thread pass, after super.onResume
            // has returned.
            Objects.requireNonNull(this.recyclerView).post(new DeferredAction(this, 0));
        }
    }

    @Override
    public final void refreshEventList() {
        // While loads are outstanding, the jump to today is only recorded in pendingSelectionSync.
        if (this.pendingLoads != 0) {
            this.pendingSelectionSync = true;
        } else {
            this.setCalendarDate(CalendarUtils.today(), true);
        }
    }

    @Override
    public final void setCalendarDate(Date date, boolean animated) {
        // Without an attached fragment only the date is stored, and needsInitialScroll makes
        // onResume scroll to it later.
        if (!isAdded()) {
            if (!Preconditions.areEqual(this.currentDate, date)) {
                this.setMealPlanDate(date);
                this.needsInitialScroll = true;
            }
            return;
        }
        this.setMealPlanDate(date);
        // A single-date list is rebuilt for the new day. A range list keeps its rows and is
        // scrolled instead, with the scroll posted so it runs after the current work.
        if (getMealPlanEventListType() == MealPlanEventListType.SelectedDate) {
            this.reloadCalendarEvents();
        } else {
            Objects.requireNonNull(this.recyclerView).post(new ScrollToDateRunnable(this, date, animated));
        }
    }

    @Override
    public final void reloadCalendarEvents() {
        if (this.isReordering) {
            return;
        }
        CalendarDay day = CalendarDay.from(DateConverter.toLocalDate2(this.currentDate));
        // The calendar is moved only when its selection differs. suppressDateChange is held around
        // the move, so any updateDateRange run meanwhile defers its reload instead of re-entering
        // this method.
        if (!Preconditions.areEqual(Objects.requireNonNull(this.calendarView).getSelectedDate(), day)) {
            this.suppressDateChange = true;
            Objects.requireNonNull(this.calendarView).setCurrentDate(day, false);
            Objects.requireNonNull(this.calendarView).setSelectedDate(day);
            this.suppressDateChange = false;
        }

        updateSelectedDayHeader();

        // The adapter gets the fragment's range before updateItems(true) rebuilds its rows.
        this.eventController.startDate = this.startDate;
        this.eventController.endDate = this.endDate;
        HeaderOffsetDecoration decoration = this.eventController.headerDecoration;
        if (decoration != null) {
            // The header offset is 20 dp when a start date is set and 40 dp when it is null.
            decoration.offset = this.eventController.startDate != null ? DensityUtils.dpToPx(20) : DensityUtils.dpToPx(40);
        }
        // The open detail fragment's restoration event id is passed on, or null when no detail is
        // shown.
        this.eventController.selectedEventId = this.currentDetailFragment != null
                ? this.currentDetailFragment.getRestorationEventId() : null;
        this.eventController.updateItems(true);
    }

    public final void selectDateWhenReady(final Date date, final boolean animated) {
        if (!this.isAdded()) {
            return;
        }
        CalendarDay calendarDate = CalendarDay.from(DateConverter.toLocalDate2(date));
        // This is the same guarded calendar move as in reloadCalendarEvents.
        if (!Preconditions.areEqual(Objects.requireNonNull(this.calendarView).getSelectedDate(), calendarDate)) {
            this.suppressDateChange = true;
            Objects.requireNonNull(this.calendarView).setCurrentDate(calendarDate, false);
            Objects.requireNonNull(this.calendarView).setSelectedDate(calendarDate);
            this.suppressDateChange = false;
        }
        View recyclerView = Objects.requireNonNull(this.recyclerView);
        // If the list is not laid out yet, ScrollToDateOnLayoutListener scrolls once layout
        // happens. Otherwise scrollPending is set before MealPlanAdapter.addDateHeader runs for
        // the date.
        if (!recyclerView.isLaidOut() || recyclerView.isLayoutRequested()) {
            recyclerView.addOnLayoutChangeListener(new ScrollToDateOnLayoutListener(this, date, animated));
        } else if (isAdded()) {
            scrollPending = true;
            MealPlanAdapter.addDateHeader(eventController, date, animated);
        }
    }

    /** The calendar page's names (DispatchAdapter) for setMealPlanDate, reloadCalendarEvents, selectDateWhenReady and setCalendarDate. */
    public final void setVisibleDate(Date date) {
        setMealPlanDate(date);
    }

    public final void reloadEventList() {
        reloadCalendarEvents();
    }

    public final void scrollToDate(Date date, boolean animated) {
        selectDateWhenReady(date, animated);
    }

    public final void showDate(Date date, boolean animated) {
        setCalendarDate(date, animated);
    }

    /** After the calendar page changed: the toolbar is set up again for the new page. */
    public final void updateTitle() {
        app.ui.NavigationFragment navigation = helpers.FragmentUtils.getNavigationFragment(this);
        if (navigation != null) {
            navigation.refreshToolbar();
        }
    }

    public final void setMealPlanDate(Date date) {
        // Sets both currentDate and selectedDate, then persists the date in UserDefaults as epoch
        // milliseconds, together with the time it was written.
        this.currentDate = date;
        this.selectedDate = date;
        PreferenceStore defaults = UserDefaults.INSTANCE;
        defaults.putLong("ALMealPlanDateKey", date.getTime());
        defaults.putLong("ALMealPlanDateTimestampKey", System.currentTimeMillis());
        // In single-date mode the old day's rows are cleared at once, before updateDateRange can
        // reload.
        if (this.getMealPlanEventListType() == MealPlanEventListType.SelectedDate && this.isAdded()) {
            this.eventController.getItems().clear();
            this.eventController.notifyDataSetChanged();
        }
        this.updateDateRange(date);
    }

    public final void updateSelectedDayHeader() {
        if (getMealPlanEventListType() == MealPlanEventListType.SelectedDate) {
            Date date = this.currentDate;
            // today holds the start of the current day and todayStartOfDay holds the start of the
            // shown date. isSelectedDay is true when the two match, for example at any time on the
            // current day.
            Date today = CalendarUtils.startOfDay(CalendarUtils.today());
            Date todayStartOfDay = CalendarUtils.startOfDay(date);
            boolean isSelectedDay = todayStartOfDay.equals(today);
            MealPlanDateItem item = new MealPlanDateItem(date, isSelectedDay, false, false, 52);
            Objects.requireNonNull(this.selectedDayHeader).bind(item);
            View container = Objects.requireNonNull(this.selectedDayHeaderContainer);
            // The header is visible only in single-date mode.
            container.setVisibility(View.VISIBLE);
        } else {
            View container = Objects.requireNonNull(this.selectedDayHeaderContainer);
            container.setVisibility(View.GONE);
        }
    }

    public final void updateDateRange(Date date) {
        boolean changed = false;
        // Single-date mode collapses the range to the date itself.
        if (this.getMealPlanEventListType() == MealPlanEventListType.SelectedDate) {
            if (!Preconditions.areEqual(this.startDate, date)) {
                this.startDate = date;
                changed = true;
            }
            if (!Preconditions.areEqual(this.endDate, date)) {
                this.endDate = date;
                changed = true;
            }
        } else {
            // Range mode splits on where the date falls: at least 14 days after startDate, or
            // otherwise.
            int n = date.compareTo(this.startDate);
            if (n > 0 && CalendarUtils.daysBetween(this.startDate, date) >= 14) {
                // The range only moves once the date is within 14 days of its end
                if (date.compareTo(this.endDate) >= 0 || CalendarUtils.daysBetween(date, this.endDate) < 14) {
                    // Example: with a date 10 days before endDate, endDate becomes the end of the
                    // week three months after the date (Calendar field 2 is MONTH), capped at the
                    // end of next year. startDate then becomes the start of the week six months
                    // before that new end.
                    Calendar calendar2 = CalendarUtils.newCalendar(date);
                    calendar2.add(2, 3);
                    Date candidate = CalendarUtils.endOfWeek(calendar2.getTime());
                    Date endOfNextYear = CalendarUtils.endOfNextYear();
                    if (candidate.compareTo(endOfNextYear) > 0) {
                        candidate = endOfNextYear;
                    }
                    this.endDate = candidate;
                    // A non-null pendingIdentifier on the adapter keeps the other end fixed, so
                    // only endDate moves.
                    if (this.eventController.pendingIdentifier == null) {
                        Calendar calendar3 = CalendarUtils.newCalendar(candidate);
                        calendar3.add(2, -6);
                        this.startDate = CalendarUtils.startOfWeek(calendar3.getTime());
                    }
                    changed = true;
                }
            } else {
                // A date before startDate, or fewer than 14 days after it, rebuilds the range. The
                // new range runs from the start of the week three months before the date, floored
                // at the default start date, to the end of the week six months after that start.
                // This branch always counts as a change.
                Calendar calendar2 = CalendarUtils.newCalendar(date);
                calendar2.add(2, -3);
                Date candidate = CalendarUtils.startOfWeek(calendar2.getTime());
                Date defaultStartDate = CalendarUtils.getDefaultStartDate();
                if (candidate.compareTo(defaultStartDate) < 0) {
                    candidate = defaultStartDate;
                }
                this.startDate = candidate;
                if (this.eventController.pendingIdentifier == null) {
                    Calendar calendar3 = CalendarUtils.newCalendar(candidate);
                    calendar3.add(2, 6);
                    this.endDate = CalendarUtils.endOfWeek(calendar3.getTime());
                }
                changed = true;
            }
        }
        // Reloads only when something changed and the fragment is attached. During a guarded
        // calendar move, it marks pendingRangeSync and schedules DeferredAction with zero delay
        // instead of reloading inline.
        if (changed && isAdded()) {
            if (suppressDateChange) {
                pendingRangeSync = true;
                ExecutorHolder.monitor.schedule(new DeferredAction(this, 1), 0L);
                return;
            }
            reloadCalendarEvents();
        }
    }

    /**
     * EventBus subscriber that rebuilds the calendar's first weekday and recomputes the range,
     * because week boundaries have moved. It then re-selects the same date without animation,
     * holding weekStartChanging true throughout.
     */
    @Subscribe
    public final void onMealPlanWeekStartDaySettingDidChange(MealPlanWeekStartDaySettingEvent event) {
        final Date date = this.currentDate;
        this.weekStartChanging = true;
        CalendarViewBuilder builder = Objects.requireNonNull(this.calendarView).state.edit();
        builder.firstDayOfWeek = java.time.DayOfWeek.SUNDAY.plus(CalendarUtils.firstDayOfWeek() - 1);
        builder.build();
        this.updateDateRange(date);
        CalendarDay cd = CalendarDay.from(DateConverter.toLocalDate2(date));
        Objects.requireNonNull(this.calendarView).setCurrentDate(cd, false);
        Objects.requireNonNull(this.calendarView).setSelectedDate(cd);
        this.weekStartChanging = false;
        this.updateSelectedDayHeader();
        // The adapter is refreshed directly rather than through reloadCalendarEvents, so the
        // isReordering check and the calendar resync in that method are skipped.
        this.eventController.startDate = this.startDate;
        this.eventController.endDate = this.endDate;
        this.eventController.updateItems(true);
    }

    @Override
    public final void onBeforeLoad() {
        Configuration configuration = getResources().getConfiguration();
        // The activity is recreated when the orientation-based expectation and the presence of the
        // landscape separator in the inflated view disagree, and the method returns before any
        // setup.
        boolean isTablet = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                && configuration.smallestScreenWidthDp <= 600;
        View view = getView();
        boolean isTabletLayout = (view != null ? view.findViewById(R.id.meal_plan_landscape_vertical_separator) : null) != null;
        if (isTablet != isTabletLayout) {
            requireActivity().recreate();
            return;
        }
        final Date date = this.currentDate;
        CalendarViewBuilder builder = Objects.requireNonNull(this.calendarView).state.edit();
        // Month mode gives the container zero-size layout params and sets tile height -1, then
        // re-applies the date without animation.
        builder.mode = CalendarMode.MONTHS;
        builder.build();
        ViewGroup.LayoutParams layoutParams = Objects.requireNonNull(this.calendarContainer).getLayoutParams();
        layoutParams.width = 0;
        layoutParams.height = 0;
        Objects.requireNonNull(this.calendarContainer).setLayoutParams(layoutParams);
        Objects.requireNonNull(this.calendarView).setTileHeight(-1);
        this.setCalendarDate(date, false);
    }

    @Override
    public final void onAfterLoad() {
        View view = getView();
        boolean isTablet = (view != null ? view.findViewById(R.id.meal_plan_landscape_vertical_separator) : null) != null;
        // The week layout must not contain the landscape separator; if it does, the activity is
        // recreated.
        if (isTablet) {
            requireActivity().recreate();
            return;
        }

        final Date date = this.currentDate;
        CalendarViewBuilder builder = Objects.requireNonNull(this.calendarView).state.edit();
        // Week mode uses a full-width, wrap-content container and 36 dp tiles.
        builder.mode = CalendarMode.WEEKS;
        builder.build();
        ViewGroup.LayoutParams layoutParams = Objects.requireNonNull(this.calendarContainer).getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        Objects.requireNonNull(this.calendarContainer).setLayoutParams(layoutParams);
        Objects.requireNonNull(this.calendarView).setTileHeight(DensityUtils.dpToPx(36));
        this.setCalendarDate(date, false);
    }

    @Override
    public final void onClearSelection() {
        // Recomputes the range for the current date, then posts DeferredAction so it runs after
        // the current main-thread work.
        this.updateDateRange(this.currentDate);
        Objects.requireNonNull(this.recyclerView).post(new DeferredAction(this, 2));
    }
}
