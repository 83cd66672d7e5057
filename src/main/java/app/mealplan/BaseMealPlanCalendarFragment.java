/*
 * Abstract base for the meal plan calendar screens: a subclass supplies the calendar view, the
 * event list and its adapter, and the reload and date-setting logic. When the view is created, N0
 * wires the adapter's swipe, click and bulk-action callbacks and the calendar's header buttons.
 * onToolbarSet puts a search button in the navigation toolbar and picks the premium or non-premium
 * menu. J0 refreshes events, the toolbar and the calendar decorators, and the dh.j_2 handlers
 * reload them again when events, labels or recipes change. Date-picker results come back under a
 * result key that y0 registers with a MealPlanMenuHandler.
 */
package app.mealplan;

import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import account.CurrentUser;
import account.UserSubscriptionChangeEvent;
import app.browse.rows.MealPlanAdapter;
import app.core.Accounts;
import app.core.CalendarEvent;
import app.core.DefaultEventSettings;
import app.core.DefaultInstance;
import app.core.ListSortOrder;
import app.core.MealPlanEventTable;
import app.core.RecipeDataItem;
import app.core.ShoppingListTable;
import app.core.TagSearchHelper;
import app.core.UserDefaults;
import app.events.AnalyticsTracker;
import app.events.EventBusHolder;
import app.extensions.DateExtensions;
import helpers.DialogHelper;
import helpers.FragmentUtils;
import helpers.MenuHelper;
import helpers.MenuItemHelper;
import helpers.SnackbarHelper;
import viewutil.ThemeColors;
import app.list.display.MealPlanTab;
import app.list.display.MealPlanCalendarLayout;
import app.list.display.MealPlanEventListType;
import logging.Logger2;
import app.picker.DatePickerArgs;
import app.recycler.MultiSelectFragment;
import app.recycler.BaseRowAdapter;
import app.ui.ActionDispatcher;
import app.ui.ActionDispatcher2;
import app.ui.BaseFragment;
import app.ui.MasterDetailFragment;
import app.ui.MonthYearPickerDialog;
import app.ui.NavigationFragment;
import app.ui.ToolbarConfig;
import app.ui.ValueSupplier;
import app.ui.ViewHost;
import app.ui.lists.CalendarAction;
import app.ui.lists.SyncOperationTask;
import app.search.CalendarUtils;
import app.search.DensityUtils;
import math.AddIngredientsArgs;
import math.CalendarDecorators;
import app.shopping.EntryMessages;
import swipe.ItemSwipeCallback;

import com.google.android.gms.internal.measurement.b5_2;
import com.prolificinteractive.materialcalendarview.ALCalendarView;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Abstract class for displaying the meal plan calendar and related events.
 */
public abstract class BaseMealPlanCalendarFragment extends BaseFragment
        implements ToolbarConfig,
        MultiSelectFragment,
        ViewHost {

    /**
     * The date the screen works from, loaded from the stored meal plan date in the constructor and
     * again in N0; addAllIngredientsToList starts its seven-day range here.
     */
    public Date currentDate;
    /** currentDate under the name the calendar view's page callback reads; set together with it. */
    public Date selectedDate;
    /** Set while the calendar view's selection is being moved to the selected date, or its page updated. */
    public boolean isSyncingSelection;
    public boolean isUpdatingCalendar;
    /**
     * While true, reloadCalendarData returns at once and leaves the existing decorators in place.
     */
    public boolean isCalendarLocked;
    /**
     * Detail pane currently linked to this calendar; change handlers check it before reloading or
     * redirecting.
     */
    public MealPlanDetailFragment currentDetailFragment;

    /**
     * Created once, in the constructor, by Q0 with a MealPlanMenuHandler bound to this fragment as
     * its callback.
     */
    public final q2.t_2 selectDateLauncher;

    /**
     * Saved-state bundle: restoreState stores it and getSavedState returns the same object.
     */
    public Bundle arguments;

    public BaseMealPlanCalendarFragment() {
        this.currentDate = UserDefaults.getMealPlanDate();
        this.selectedDate = this.currentDate;
        final q2.t_2 launcher = (q2.t_2) Q0(
                new MealPlanMenuHandler(this), new f.a_2(2));
        this.selectDateLauncher = launcher;
    }

    /**
     * Reads the layout setting's raw int and maps it to a layout, with unknown values falling back
     * to Month. With no setting, the plain int key decides: 0 gives Week, and any other value,
     * including the default -1, gives Month.
     */
    public static MealPlanCalendarLayout getMealPlanCalendarLayout() {
        final RecipeDataItem item = (RecipeDataItem) UserDefaults.INSTANCE.getSetting("ALMealPlanCalendarLayoutKey");
        if (item != null) {
            final MealPlanCalendarLayout layout =
                    (MealPlanCalendarLayout) MealPlanCalendarLayout.byRawValue.get(item.getIntValue());
            return layout == null ? MealPlanCalendarLayout.Month : layout;
        }
        return (UserDefaults.INSTANCE.getInt(-1, "ALMealPlanViewTypeKey") ==
                0) ? MealPlanCalendarLayout.Week : MealPlanCalendarLayout.Month;
    }

    /**
     * Defaults differ by layout. In Month, a missing or unknown setting gives SelectedDate. In
     * Week, a missing setting gives AllDates, but an unknown stored value gives SelectedDate.
     */
    public static MealPlanEventListType getMealPlanEventListType() {
        if (getMealPlanCalendarLayout() == MealPlanCalendarLayout.Month) {
            final RecipeDataItem item = (RecipeDataItem) UserDefaults.INSTANCE.getSetting("ALMealPlanMonthEventListTypeKey");
            if (item != null) {
                final MealPlanEventListType type =
                        (MealPlanEventListType) MealPlanEventListType.byRawValue.get(item.getIntValue());
                return type == null ? MealPlanEventListType.SelectedDate : type;
            }
            return MealPlanEventListType.SelectedDate;
        }
        else {
            final RecipeDataItem item2 = (RecipeDataItem) UserDefaults.INSTANCE.getSetting("ALMealPlanWeekEventListTypeKey");
            if (item2 != null) {
                final MealPlanEventListType type =
                        (MealPlanEventListType) MealPlanEventListType.byRawValue.get(item2.getIntValue());
                return type == null ? MealPlanEventListType.SelectedDate : type;
            }
            return MealPlanEventListType.AllDates;
        }
    }

    public abstract ALRecyclerView getEventRecyclerView();

    @Override
    public final void onToolbarSet(final Toolbar toolbar) {
        final Context context = this.U0();
        final ImageButton view = new ImageButton(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        view.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_search_24dp));
        view.setColorFilter(ThemeColors.resolveColor(context, R.attr.colorPrimary));
        final TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground,
                typedValue, true);
        view.setBackgroundResource(typedValue.resourceId);
        // These 44 by 56 dp params replace the wrap-content params set above.
        view.setLayoutParams(new ViewGroup.LayoutParams(
                DensityUtils.dpToPx(44), DensityUtils.dpToPx(56)));
        view.setContentDescription(this.l0(R.string.meal_plan_search_action_title));
        // -1 is opaque white in ARGB and replaces the primary-color filter applied earlier.
        view.setColorFilter(-1);
        view.setOnClickListener(new MealPlanMenuClickListener(this, 3));
        final NavigationFragment navigationFragment = FragmentUtils.getNavigationFragment(this);
        if (navigationFragment != null) {
            final Toolbar toolbar2 = navigationFragment.getToolbar();
            if (toolbar2 != null) {
                final View viewById = toolbar2.findViewById(R.id.navigation_toolbar_left_view);
                if (viewById != null) {
                    // Removing the old view that has this id keeps repeated toolbar setups from
                    // stacking several buttons.
                    toolbar2.removeView(viewById);
                }
            }
            view.setId(R.id.navigation_toolbar_left_view);
            final ViewGroup toolbar3 = navigationFragment.getToolbar();
            if (toolbar3 != null) {
                toolbar3.addView((View) view);
            }
        }
        // A detail layout shows a fixed calendar title, while the main layout has the root
        // fragment set up its tabs with Calendar selected.
        if (this.isDetailLayout()) {
            final NavigationFragment navigation = FragmentUtils.getNavigationFragment(this);
            if (navigation != null) {
                final String title = this.l0(R.string.calendar_detail_view_title);
                NavigationFragment.configureTitle(navigation, title, null, null, 8);
            }
        }
        else {
            FragmentUtils.getMealPlanRootFragment(this).setupTabs(MealPlanTab.Calendar,
                    FragmentUtils.getNavigationFragment(this));
        }
        // Without a user, the method logs and returns before any menu or click listener is set on
        // the toolbar.
        if (CurrentUser.currentUser == null) {
            Logger2.logError(
                    "currentUser should only be called when a user exists (check currentUserExists property)");
            return;
        }
        if (CurrentUser.isPremiumUser()) {
            toolbar.inflateMenu(R.menu.meal_plan_calendar_actions);
            MenuHelper.applyTint(toolbar.getMenu());
        }
        else {
            toolbar.inflateMenu(R.menu.meal_plan_non_premium_user_actions);
        }
        // Both menus send their clicks to a MealPlanMenuHandler bound to this fragment.
        toolbar.setOnMenuItemClickListener(new MealPlanMenuHandler(this));
    }

    /**
     * Subclasses override this; it decides the toolbar title above and which pane's dimming view
     * the action-mode callbacks toggle.
     */
    public boolean isDetailLayout() {
        return false;
    }

    @Override
    public final Bundle getSavedState() {
        return arguments;
    }

    public abstract void refreshEventList();

    /**
     * Skips each event for which the af.k_2.a check against the target date holds, and collects
     * the ids of the rest. allDatedRecipeEvents stays true only if every collected event is a
     * recipe event with a parseable date. For example, two collected events where one is not a
     * recipe event produce the "added" message, not the "moved" one. With nothing collected, no
     * transaction runs and no snackbar appears.
     */
    public final void showEventsSummary(final ArrayList list,
            final Date date) {
        final ArrayList eventIds = new ArrayList<>();
        final ArrayList movedEvents = new ArrayList<>();
        boolean allDatedRecipeEvents = true;
        for (final Object item : list) {
            final CalendarEvent calendarEvent = (CalendarEvent) item;
            if (af.k_2.a(calendarEvent.parseDate(), date)) {
                continue;
            }
            eventIds.add(calendarEvent.getIdentifier());
            movedEvents.add(calendarEvent);
            if (calendarEvent.isRecipeEvent() && calendarEvent.parseDate() != null) {
                continue;
            }
            allDatedRecipeEvents = false;
        }
        if (!eventIds.isEmpty()) {
            final ArrayList results = new ArrayList<>();
            // Mode 20 of the task fills results inside the transaction; showEventsActionSheet uses
            // mode 19 instead.
            TagSearchHelper.runInTransaction(true, new SyncOperationTask(date, eventIds, results, 20));
            Spanned spanned;
            if (allDatedRecipeEvents) {
                spanned = EntryMessages.buildMovedMessage(results, date);
            }
            else {
                spanned = EntryMessages.buildAddedMessage(results);
            }
            if (spanned != null) {
                // If P0 is null, no snackbar is shown, although the transaction has already run.
                final View rootView = P0;
                if (rootView != null) {
                    // The snackbar action receives the collected CalendarEvent objects, not just
                    // their ids.
                    SnackbarHelper.show(rootView, spanned,
                            new ActionDispatcher2(6, this, movedEvents));
                }
            }
        }
    }

    @Override
    public final BaseRowAdapter getItemsAdapter() {
        return this.getEventListAdapter();
    }

    /**
     * Checks first that the recipe-ingredients list id is set and still found in the list table;
     * otherwise it shows an alert and returns without opening the screen.
     */
    public final void addAllIngredientsToList() {
        final String listId = Accounts.getListIdForRecipeIngredients2();
        if (listId == null || ShoppingListTable.instance.getById(listId) == null) {
            final Context context = this.U0();
            final String title = this.l0(
                    R.string.meal_plan_add_ingredients_no_destination_list_alert_title);
            final String message =
                    this.l0(R.string.meal_plan_add_ingredients_no_destination_list_alert_msg);
            final String confirmButton = this.l0(
                    R.string.meal_plan_add_ingredients_no_destination_list_alert_confirm_button);
            DialogHelper.showAlert(context, title, message, confirmButton,
                    new ValueSupplier(this, 15), null, null,
                    112);
            return;
        }
        final Date startDate = this.currentDate;
        // The week starting at the current date
        final Calendar calendar = CalendarUtils.calendarFor(startDate);
        // Field 5 is Calendar.DAY_OF_MONTH, so adding 6 gives a seven-day inclusive range; a start
        // on the 1st ends on the 7th.
        calendar.add(5, 6);
        final Date endDate = calendar.getTime();
        final Bundle bundle = AddIngredientsArgs.create(CalendarUtils.datesBetween(startDate, endDate),
                true, false);
        final Context context = this.U0();
        this.a1(
                b5_2.b(context, af.s_2.a(MealPlanAddIngredientsFragment.class), bundle), null);
        // If the tracker is unset, af.k_2.f is called and throw null ends the method with an
        // exception instead of logging the event.
        final kc.o_2 mixpanel = AnalyticsTracker.mixpanel;
        if (mixpanel == null) {
            af.k_2.f("mMixpanel");
            throw null;
        }
        mixpanel.h("viewed meal plan add all ingredients screen", null);
    }

    /**
     * Resolves the ids to events and skips ids with no stored event. The picker is preselected
     * from the earliest event's date, and nothing is shown when no event is found.
     */
    public final void showSelectDateForEvents(
            final Collection collection,
            final boolean shouldCopy) {
        final ArrayList events = new ArrayList<>();
        for (final String eventId : (Collection<String>) collection) {
            final CalendarEvent calendarEvent = (CalendarEvent) MealPlanEventTable.INSTANCE.getById(eventId);
            if (calendarEvent != null) {
                events.add(calendarEvent);
            }
        }
        // Find the event with the earliest date
        final Iterator iterator = events.iterator();
        Object earliestEvent;
        if (!iterator.hasNext()) {
            earliestEvent = null;
        }
        else {
            earliestEvent = iterator.next();
            if (iterator.hasNext()) {
                String earliestDate = ((CalendarEvent) earliestEvent).getDate();
                do {
                    final Object nextEvent = iterator.next();
                    final String nextDate = ((CalendarEvent) nextEvent).getDate();
                    // Dates are compared as strings, and only a strictly greater value replaces
                    // the current pick, so on a tie the first event in iteration order is kept.
                    if (((Comparable) earliestDate).compareTo(nextDate) > 0) {
                        earliestEvent = nextEvent;
                        earliestDate = nextDate;
                    }
                } while (iterator.hasNext());
            }
        }
        final CalendarEvent calendarEvent = (CalendarEvent) earliestEvent;
        if (calendarEvent == null) {
            return;
        }
        final Date parseDate = calendarEvent.parseDate();
        // An event whose date does not parse gets ne.r_2.C as its preselection instead of a list
        // built from its date.
        final List dates = parseDate != null ? d7.gh_2.a(parseDate) : ne.r_2.C;
        final Bundle bundle = new Bundle();
        // Every passed id goes into the bundle, including ids whose event was not found above.
        bundle.putStringArray("com.lorribex.anylist.event_ids", (String[]) collection.toArray(new String[0]));
        bundle.putBoolean("com.lorribex.anylist.should_copy_events", shouldCopy);
        // The result key here is the one that y0 registers a listener for.
        final Bundle arguments = DatePickerArgs.create(bundle,
                "com.lorribex.anylist.meal_plan_event_list_base.select_date_result", dates, false);
        final SelectDatesDialogFragment selectDatesDialogFragment = new SelectDatesDialogFragment();
        selectDatesDialogFragment.Y0(arguments);
        this.showFragment(selectDatesDialogFragment,
                "select_date_fragment_tag");
    }

    public abstract void setCalendarDate(final Date date, final boolean animated);

    /** The master-detail screen that holds this calendar, or null outside one. */
    public final MasterDetailFragment findMasterDetailHost() {
        for (androidx.fragment.app.Fragment f = getParentFragment(); f != null; f = f.getParentFragment()) {
            if (f instanceof MasterDetailFragment) {
                return (MasterDetailFragment) f;
            }
        }
        return null;
    }

    @Override
    public final boolean canSelectAll() {
        return getMealPlanEventListType() == MealPlanEventListType.SelectedDate;
    }

    @Override
    public final void H0() {
        super.H0();
        // Counterpart to the bus call made in J0.
        EventBusHolder.bus.k(this);
    }

    /**
     * Rebuilds the decorators in three stages (cleared, day decorators, today decorator),
     * reassigning the list to the adapter and invalidating after each stage.
     */
    public final void reloadCalendarData() {
        if (isCalendarLocked)
            return;

        final ALCalendarView calendarView = getCalendarView();
        final ArrayList decorators = calendarView.decorators;
        decorators.clear();
        final calendar.CalendarAdapter calendarAdapter = calendarView.adapter;
        calendarAdapter.decorators = decorators;
        calendarAdapter.invalidateDecorators();

        final LocalDate localDate = calendarView.getCurrentDate().date;
        final Date date = CalendarUtils.toDate(localDate);
        final ArrayList dayDecorators;
        if (getMealPlanCalendarLayout() == MealPlanCalendarLayout.Month) {
            dayDecorators = CalendarDecorators.forMonth(date);
        }
        else {
            // From the first to the last day of the week containing the date
            final Calendar weekStart = CalendarUtils.calendarFor(date);
            // Field 7 is Calendar.DAY_OF_WEEK (Sunday is 1). A Wednesday (4) steps back 3 days to
            // Sunday, and the end of that day steps forward 7 - 4 = 3 days to Saturday.
            weekStart.add(5, -weekStart.get(7) + 1);
            final Calendar weekEnd = CalendarUtils.calendarFor(DateExtensions.endOfDay(date));
            weekEnd.add(5, 7 - weekEnd.get(7));
            final Date startTime = weekStart.getTime();
            final Date endTime = weekEnd.getTime();
            dayDecorators = CalendarDecorators.forRange(startTime, endTime);
        }

        decorators.addAll(dayDecorators);
        final calendar.CalendarAdapter calendarAdapter2 = calendarView.adapter;
        calendarAdapter2.decorators = decorators;
        calendarAdapter2.invalidateDecorators();

        final boolean hasSelectionColor = calendarView.getSelectionColor() != 0;
        // The today decorator is added last and is told whether the calendar has a non-zero
        // selection color.
        decorators.add(new TodayDecorator(hasSelectionColor));
        final calendar.CalendarAdapter calendarAdapter3 = calendarView.adapter;
        calendarAdapter3.decorators = decorators;
        calendarAdapter3.invalidateDecorators();
    }

    public abstract void reloadCalendarEvents();

    @Override
    public void J0() {
        super.J0();
        EventBusHolder.bus.i(this);
        reloadCalendarEvents();
        FragmentUtils.getNavigationFragment(this).refreshToolbar();
        reloadCalendarData();
    }

    @Override
    public void N0(View view,
                   Bundle savedInstanceState) {

        var eventRecyclerView = getEventRecyclerView();
        U0();
        // 1 is the vertical orientation.
        eventRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));
        eventRecyclerView.setAdapter(getEventListAdapter());
        var adapter = getEventListAdapter();

        final ItemSwipeCallback itemSwipeCallback = new ItemSwipeCallback(adapter, eventRecyclerView);
        final g3.z_2 itemTouchHelper = new g3.z_2(itemSwipeCallback);
        itemTouchHelper.i(eventRecyclerView);
        // The adapter keeps the touch helper, and this fragment serves as its drag listener.
        this.getEventListAdapter().itemTouchHelper = itemTouchHelper;
        this.getEventListAdapter().dragListener = this;

        // Each callback binds this fragment to the method named by its name and signature strings;
        // the final int tells the bound actions apart.
        this.getEventListAdapter().calendarEventClickListener = new CalendarAction(1, this, BaseMealPlanCalendarFragment.class,
                "showDetailsForCalendarEvent", "showDetailsForCalendarEvent(Lcom/lorribex/anylist/model/CalendarEvent;)V", 0, 0, 24);
        this.getEventListAdapter().bulkMoveListener = new CalendarAction(1, this, BaseMealPlanCalendarFragment.class,
                "onShowBulkMoveEventsSelectDateUI", "onShowBulkMoveEventsSelectDateUI(Ljava/util/Collection;)V", 0, 0, 25);
        this.getEventListAdapter().bulkCopyListener = new CalendarAction(1, this, BaseMealPlanCalendarFragment.class,
                "onShowBulkCopyEventsSelectDateUI", "onShowBulkCopyEventsSelectDateUI(Ljava/util/Collection;)V", 0, 0, 26);
        this.getEventListAdapter().bulkDeleteListener = new CalendarAction(1, this, BaseMealPlanCalendarFragment.class,
                "onConfirmDeleteEvents", "onConfirmDeleteEvents(Ljava/util/Collection;)V", 0, 0, 27);
        this.getEventListAdapter().addToQueueListener = new CalendarAction(1, this, BaseMealPlanCalendarFragment.class,
                "onAddEventIDsToQueue", "onAddEventIDsToQueue(Ljava/util/Collection;)V", 0, 0, 28);
        this.getEventListAdapter().pinEntriesListener = new CalendarAction(1, this, BaseMealPlanCalendarFragment.class,
                "onAddEventIDsToPinnedEntries", "onAddEventIDsToPinnedEntries(Ljava/util/Collection;)V", 0, 0, 29);
        this.getEventListAdapter().createTemplateListener = new MealPlanActionHandler(1, this, BaseMealPlanCalendarFragment.class,
                "onCreateTemplateWithEventIDs", "onCreateTemplateWithEventIDs(Ljava/util/Collection;)V", 0, 0, 0);

        // The int passed to MealPlanMenuClickListener picks its action: 0 for today, 1 for the
        // title, 2 for the settings button here, and 3 for the toolbar search button.
        getCalendarView().setOnTodayClickListener(new MealPlanMenuClickListener(this, 0));
        getCalendarView().setOnTitleClickListener(new MealPlanMenuClickListener(this, 1));

        final Context context = this.U0();
        final ImageButton settingsButton = new ImageButton(context);
        settingsButton.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        settingsButton.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(context,
                R.drawable.ic_calendar_settings));
        settingsButton.setColorFilter(ThemeColors.resolveColor(context, R.attr.colorPrimary));
        final TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground,
                typedValue, true);
        settingsButton.setBackgroundResource(typedValue.resourceId);
        settingsButton.setOnClickListener(new MealPlanMenuClickListener(this, 2));
        getCalendarView().setRightAccessoryView(settingsButton);
        // The dates are read from storage again each time the view is created, not kept from
        // before.
        currentDate = UserDefaults.getMealPlanDate();
        selectedDate = currentDate;
    }

    @Override
    public final void restoreState(final Bundle arguments) {
        this.arguments = arguments;
    }

    @dh.j_2
    public final void onCalendarEventDidChange(final DefaultInstance defaultInstance) {
        final MealPlanDetailFragment detailFragment = currentDetailFragment;
        if (detailFragment != null) {
            final String restorationEventId = detailFragment.getRestorationEventId();
            // The displayed event no longer exists
            if (restorationEventId != null && restorationEventId.length() != 0
                    && MealPlanEventTable.INSTANCE.getById(restorationEventId) == null) {
                EventNavigator.openEvent(detailFragment, null, 6);
            }
        }
        reloadCalendarEvents();
        reloadCalendarData();
    }

    @dh.j_2
    public final void onCalendarLabelDidChange(final DefaultEventSettings defaultEventSettings) {
        reloadCalendarEvents();
        reloadCalendarData();
    }

    @Override
    public final void onDestroyActionMode(final ActionMode actionMode) {
        MultiSelectFragment.super.onDestroyActionMode(actionMode);
        final MasterDetailFragment hostFragment = findMasterDetailHost();
        if (hostFragment != null && !hostFragment.isRemoving()) {
            final boolean detailLayout = this.isDetailLayout();
            final View hostView = hostFragment.P0;
            if (detailLayout) {
                if (hostView != null) {
                    final View viewById = hostView.findViewById(R.id.master_dimming_view);
                    if (viewById != null) {
                        viewById.setVisibility(8);
                        return;
                    }
                }
            }
            else if (hostView != null) {
                final View viewById2 = hostView.findViewById(R.id.detail_dimming_view);
                if (viewById2 != null) {
                    viewById2.setVisibility(8);
                }
            }
        }
    }

    @dh.j_2
    public final void onDidShowEventDetails(final Defaults defaults) {
        final MasterDetailFragment detailFragment = currentDetailFragment;
        if (detailFragment != null && !detailFragment.isRemoving()) {
            reloadCalendarEvents();
        }
    }

    @Override
    public final boolean onPrepareActionMode(final ActionMode actionMode, final Menu menu) {
        MultiSelectFragment.super.onPrepareActionMode(actionMode, menu);
        final MasterDetailFragment hostFragment = findMasterDetailHost();
        if (hostFragment != null && !hostFragment.isRemoving()) {
            final boolean detailLayout = this.isDetailLayout();
            final View hostView = hostFragment.P0;
            if (detailLayout) {
                if (hostView != null) {
                    final View viewById = hostView.findViewById(R.id.master_dimming_view);
                    if (viewById != null) {
                        viewById.setVisibility(0);
                    }
                }
            }
            else if (hostView != null) {
                final View viewById2 = hostView.findViewById(R.id.detail_dimming_view);
                if (viewById2 != null) {
                    viewById2.setVisibility(0);
                }
            }
        }
        final MenuItem item = menu.findItem(R.id.meal_plan_bulk_delete_action);
        if (item != null) {
            final boolean enabled = item.isEnabled();
            MenuItemHelper.updateTint(item, enabled);
        }
        return true;
    }

    @dh.j_2
    public final void onRecipeDidChange(final ListSortOrder listSortOrder) {
        this.reloadCalendarEvents();
    }

    @dh.j_2
    public final void onUserSubscriptionDidChange(final UserSubscriptionChangeEvent userSubscriptionChangeEvent) {
        final NavigationFragment navigationFragment = FragmentUtils.getNavigationFragment(this);
        if (navigationFragment != null) {
            navigationFragment.refreshToolbar();
        }
    }

    @Override
    public final int getBulkMenuResId() {
        return R.menu.meal_plan_bulk_actions;
    }


    /**
     * Hook that does nothing here; subclasses may override it.
     */
    public void onBeforeLoad() {
    }


    /**
     * Hook that does nothing here; subclasses may override it.
     */
    public void onAfterLoad() {
    }

    public final void showEventsActionSheet(final ArrayList list,
                                            final Date date) {
        if (list.isEmpty()) {
            return;
        }

        final ArrayList results = new ArrayList<>();
        TagSearchHelper.runInTransaction(true, new SyncOperationTask(date, list, results, 19));
        EntryMessages.showAddedEntriesSnackbar(this, results, false, false, false);
    }


    /**
     * Hook that does nothing here; subclasses may override it.
     */
    public void onClearSelection() {
    }

    @Override
    public void y0(Bundle bundle) {
        super.y0(bundle);
        androidx.fragment.app.Fragment fragment = i1().findFragmentByTag("mont_year_picker_fragment");
        if (fragment instanceof MonthYearPickerDialog) {
            ((MonthYearPickerDialog) fragment).yearPickerState = new ActionDispatcher(2, this, BaseMealPlanCalendarFragment.class,
                    "goToMonthYear",
                    "goToMonthYear(II)V", 0, 0, 16);
        }
        i1().d0("com.lorribex.anylist.meal_plan_event_list_base.select_date_result", this, new MealPlanMenuHandler(this));
    }

    /**
     * Supplies the adapter that N0 configures and that multi-select uses.
     */
    public abstract MealPlanAdapter getEventListAdapter();

    /**
     * Supplies the calendar whose decorators and header buttons this class manages.
     */
    public abstract ALCalendarView getCalendarView();
}
