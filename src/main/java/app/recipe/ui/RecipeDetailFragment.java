/*
 * Shows one recipe in a tabbed screen, either on its own or as a meal-plan entry, with a header
 * fragment, a view pager of tabs and a bottom bar of queue and calendar buttons. y0 builds a
 * CalendarEventViewModel from the recipe id and the optional serialized event in the arguments,
 * and most later methods read the recipe and entry only through that view model. B0 binds the
 * layout into binding, N0 adds the header and wires the pager and tabs, and D0 undoes this and
 * clears binding, which is what isViewCreated tests. onToolbarSet picks the title, subtitle and
 * visible menu items from the entry's kind and then rebuilds the bottom buttons, whose visibility
 * drives the content's bottom padding.
 */
package app.recipe.ui;

import app.core.DefaultInstance;

import app.core.ListSortOrder;

import android.app.Activity;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.lorribex.anylist.R;

import math.DateHelper;
import app.ui.BaseHandler;

import helpers.DialogHelper;
import viewutil.ThemeColors;
import helpers.FragmentUtils;
import helpers.MenuItemHelper;
import helpers.MenuHelper;

import app.ui.BaseFragment;
import app.ui.NavigationFragment;
import app.ui.layout.LayoutChangeListener;
import app.ui.ToolbarConfig;
import app.ui.ViewHost;
import app.mealplan.MealPlanDetailFragment;
import app.mealplan.SelectDatesDialogFragment;
import app.mealplan.EventNavigator;
import app.core.CalendarEvent;
import app.core.CalendarEventRecord;
import app.core.Recipe;
import app.core.RecipeProtoConverter;
import app.core.RecipeCollectionModel;
import app.core.AddEntriesDescriptor;
import app.core.BaseItem;
import app.core.RecipeStore;
import app.core.CalendarEventEditor;
import app.core.CalendarEventFactory;
import app.events.EventBusHolder;
import app.list.display.ExecutorHolder;
import account.CurrentUser;
import app.search.ResourceStrings;
import app.search.DensityUtils;
import app.picker.DatePickerArgs;
import app.bindings.AppBarBinding;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import pcov.proto.Model;

/**
 * Shows the details of a recipe in tabs, optionally as an entry of the meal plan calendar.
 */
public class RecipeDetailFragment
        extends BaseFragment
        implements ToolbarConfig, ViewHost
{

    /**
     * Sets the two final fields once per instance. canDuplicate wraps a DeferredRecipeAction with
     * code 1 and is read through getValue in onToolbarSet. selectDateLauncher comes from Q0 with a
     * RecipeDetailActions callback.
     */
    public RecipeDetailFragment() {
        DeferredRecipeAction canDuplicateInitializer = new DeferredRecipeAction(this, 1);
        canDuplicate = new me.i(canDuplicateInitializer);
        f.a_2 contract = new f.a_2(2);
        // duplicateRecipe passes this launcher when it opens the edit screen.
        selectDateLauncher = (q2.t_2) Q0(new RecipeDetailActions(this), contract);
    }

    /**
     * Tries three exits in order. A parent host is handed a null recipe. Failing that, an
     * enclosing EventNavigator gets openEvent with a null event. Otherwise the default back
     * behaviour runs. The host case returns before the ancestor walk, so an EventNavigator above a
     * hosted screen is never reached.
     */
    @Override
    public final void navigateBack()
    {
        var host = mParentHost;
        if (host != null) {
            host.showRecipe(null, true);
            return;
        }
        // Walk up the parent chain looking for an enclosing event navigator.
        q2.a0_2 ancestor = E0;
        EventNavigator eventNavigator;
        while (true) {
            // If the walk reaches the top without a match, eventNavigator stays null and control
            // falls through to super.navigateBack.
            if (ancestor == null) {
                eventNavigator = null;
                break;
            }
            if (ancestor instanceof EventNavigator) {
                eventNavigator = (EventNavigator) ancestor;
                break;
            }
            ancestor = ancestor.E0;
        }
        if (eventNavigator != null) {
            EventNavigator.openEvent(eventNavigator, null, 6);
            return;
        }
        super.navigateBack();
    }

    public final me.i canDuplicate;

    /**
     * Returns null if the id key is absent. requireArguments throws when the fragment has no
     * arguments bundle at all.
     */
    public final String getRecipeId() {
        // Read from the arguments: the host asks as soon as the screen is pushed, before onCreate
        // made the view model.
        return requireArguments().getString("com.lorribex.anylist.recipe_id");
    }

    /**
     * With a shown entry, the result is built from copyEvent of that entry. Without one,
     * applyRecipe builds an event for the current recipe. The second path dereferences the view
     * model through getRecipe.
     */
    public final CalendarEvent getCurrentEntry() {
        var entry = getCalendarEntry();
        CalendarEventEditor resolver = CalendarEventFactory.INSTANCE;
        return ((entry != null) ? resolver.copyEvent(entry) : resolver.applyRecipe(getRecipe())).buildEvent();
    }

    /**
     * Stays silent until the view is bound, t0() holds and mIsHeaderReady is set. The header is
     * then found by the tag N0 adds it under, and anything else under that tag is ignored.
     */
    public final void refreshHeader()
    {
        if (!(isViewCreated() && t0() && mIsHeaderReady)) {
            return;
        }
        q2.a0_2 fragment = e0().E("recipe_detail_header_fragment");
        var header = fragment instanceof RecipeDetailFragment4 ? (RecipeDetailFragment4) fragment : null;
        if (header != null) {
            header.updateViews();
        }
    }

    /** The header can bring the meal plan details' cursor line into view once it is ready. */
    public final boolean canScrollToDetails()
    {
        // Uses the same guards as refreshHeader plus a type check on the tagged fragment. Because
        // scrollToDetails casts without checking, callers must see true here first.
        return isViewCreated() && t0() && mIsHeaderReady
                && e0().E("recipe_detail_header_fragment") instanceof RecipeDetailFragment4;
    }

    /**
     * Precondition: canScrollToDetails is true. Otherwise the cast fails, or the tag lookup yields
     * null and the call throws.
     */
    public final void scrollToDetails()
    {
        ((RecipeDetailFragment4) e0().E("recipe_detail_header_fragment")).scrollToSelection();
    }

    /**
     * True only when the view model has a link and the entry is not a template, not event-linked
     * and not a leftover. A null entry passes both entry checks. For example, a linked recipe with
     * no entry can be queued, while a leftover calendar entry cannot.
     */
    public boolean canAddToQueue()
    {
        return (
                (
                        !getViewModel().hasNoLink()
                        && !(getViewModel().calendarEvent != null && getViewModel().calendarEvent.isTemplateEntry())
                        && !getViewModel().isEventLinked()
                )
                && !(
                        getViewModel().calendarEvent != null
                        && getViewModel().calendarEvent.pb
                                .getIsLeftover()
                )
        );
    }

    /**
     * True whenever hasNoLink holds, even for a leftover or template entry. Otherwise the entry
     * must be neither leftover nor template, and the view model must not be event-linked. For
     * example, a linked template entry gives false.
     */
    public boolean canEdit()
    {
        return (
                getViewModel().hasNoLink()
                || (
                        !(getViewModel().calendarEvent != null
                                && getViewModel().calendarEvent.pb.getIsLeftover())
                        && !(getViewModel().calendarEvent != null
                                && getViewModel().calendarEvent.isTemplateEntry())
                        && !getViewModel().isEventLinked()
                )
        );
    }

    /**
     * Does nothing before B0 has bound the view.
     */
    public final void setBottomBarVisible(boolean isVisible)
    {
        if (!isViewCreated()) {
            return;
        }
        // 0 and 8 are View.VISIBLE and View.GONE.
        final var visibility = isVisible ? 0 : 8;
        var bottomBar = (ConstraintLayout) binding.addToDestinationBar;

        // Leaves the bar alone when it already has the wanted visibility.
        if (bottomBar.getVisibility() != visibility) {
            bottomBar.setVisibility(visibility);
        }

        if (visibility == 0) {
            // Once the bar has a settled layout, its height is current and the padding can be
            // computed now. Otherwise a LayoutChangeListener with code 4 is attached, so the
            // padding is computed again after the bar is measured.
            if (bottomBar.isLaidOut() && !bottomBar.isLayoutRequested()) {
                if (isViewCreated()) {
                    updateContentPadding();
                }
            } else {
                bottomBar.addOnLayoutChangeListener(new LayoutChangeListener(this, 4));
            }
        }

        // This call also covers the hidden case, where updateContentPadding drops the bar's height
        // from the padding.
        updateContentPadding();
    }

    /**
     * Returns early when y0 left no view model, since everything below reads it. The navigation
     * icon has three cases. Under a multi-pane MealPlanDetailFragment the icon is removed. With a
     * parent host the icon is left as it is. Standalone, back navigation is set only when this
     * screen is on top of the navigation stack.
     */
    @Override
    public void onToolbarSet(Toolbar toolbar)
    {
        if (mViewModel == null) {
            return;
        }
        var event = getCalendarEntry();
        var host = mParentHost;
        // Walk up the parent chain looking for an enclosing event navigator.
        q2.a0_2 ancestor = E0;
        EventNavigator eventNavigator;
        while (true) {
            if (ancestor == null) {
                eventNavigator = null;
                break;
            }
            if (ancestor instanceof EventNavigator) {
                eventNavigator = (EventNavigator) ancestor;
                break;
            }
            ancestor = ancestor.E0;
        }
        if (eventNavigator != null) {
            // Casts any EventNavigator found to MealPlanDetailFragment, so every navigator above
            // this screen is expected to be one.
            if (!((MealPlanDetailFragment) eventNavigator).isSinglePane) {
                toolbar.setNavigationIcon(null);
            }
        }
        else if (host == null) {
            var parent = FragmentUtils.findNavigation(this);
            ArrayList fragmentStack;
            BaseFragment topFragment;
            // A missing navigation or stack leaves topFragment null, which never equals this, so
            // no back navigation is set.
            if (parent != null && (fragmentStack = parent.fragmentStack) != null) {
                topFragment = (BaseFragment) ne.i.s(fragmentStack);
            }
            else {
                topFragment = null;
            }
            if (Objects.equals(topFragment, this)) {
                BaseFragment.setBackNavigation(toolbar, new MealPlanActionListener(this, 4));
            }
        }
        String title;
        String subtitle;
        ConstraintLayoutUpdater subtitleAction;
        // Subtitle by kind: queue gives the queue text, pinned gives the pinned text, a dated
        // calendar entry gives its date text, and anything else gives none. Only dated calendar
        // entries get a subtitle action, a ConstraintLayoutUpdater with code 0. For example, a
        // queue entry shows the recipe name, the queue subtitle and no action.
        if (event != null) {
            title = getRecipe().getName();
            subtitle = (
                    event.isQueueEntry() ? l0(R.string.recipe_details_subtitle_queue)
                            : event.isPinnedEntry() ? l0(R.string.recipe_details_pinned_entries)
                                    : (event.isCalendarEntry() && event.getDate() != null) ? event.getDateText() : null
            );
            subtitleAction = event.isQueueEntry() ? ((ConstraintLayoutUpdater)null)
                    : !event.isPinnedEntry() ? (
                            (event.isCalendarEntry() && event.getDate() != null) ? new ConstraintLayoutUpdater(this, 0) : null
                    ) : ((ConstraintLayoutUpdater)null);
        }
        else {
            // Without an entry, the generic details title is shown with no subtitle.
            title = l0(R.string.recipe_details_title);
            subtitle = null;
            subtitleAction = null;
        }
        var navigation = FragmentUtils.findNavigation(this);
        NavigationFragment.configureTitle(navigation, title, subtitle, subtitleAction, 16);
        event = getCalendarEntry();
        if (event != null) {
            // Entries get the meal-plan menu, and plain recipes get the plain menu in the else
            // branch.
            toolbar.inflateMenu(R.menu.recipe_detail_meal_plan_actions);
            MenuHelper.applyTheme(toolbar.getMenu());
            final var duplicateAction = toolbar.getMenu().findItem(R.id.duplicate_recipe_action);
            // The duplicate action is shown here only for dated calendar entries. The canDuplicate
            // check further down can still hide it.
            duplicateAction.setVisible(event.isCalendarEntry() && event.getDate() != null);
            final var removeAction = toolbar.getMenu().findItem(R.id.remove_entry_action);
            // Picks the remove title by kind. An entry that is none of the four kinds keeps the
            // title from the menu resource.
            if (event.isCalendarEntry()) {
                removeAction.setTitle(l0(R.string.remove_from_calendar_action_title));
            }
            else if (event.isTemplateEntry()) {
                removeAction.setTitle(l0(R.string.remove_from_template_action_title));
            }
            else if (event.isQueueEntry()) {
                removeAction.setTitle(l0(R.string.remove_from_queue_action_title));
            }
            else if (event.isPinnedEntry()) {
                removeAction.setTitle(l0(R.string.remove_pinned_entry_action_title));
            }
            MenuItemHelper.setIconVisible(removeAction, true);
            final var planLeftoversAction = toolbar.getMenu().findItem(R.id.plan_leftovers_action);
            final var pinEntryAction = toolbar.getMenu().findItem(R.id.pin_entry_action);
            final var addToQueueAction = toolbar.getMenu().findItem(R.id.add_to_queue_action);
            final var changeDateAction = toolbar.getMenu().findItem(R.id.change_date_action);
            // Template entries hide all five actions. Pinned entries hide all but remove. Queue
            // entries hide queue and date, and show leftovers and pin only for non-leftovers.
            // Calendar entries show leftovers and pin for non-leftovers, and dateless ones also
            // hide queue, date and remove.
            if (event.isTemplateEntry()) {
                planLeftoversAction.setVisible(false);
                pinEntryAction.setVisible(false);
                addToQueueAction.setVisible(false);
                changeDateAction.setVisible(false);
                removeAction.setVisible(false);
            }
            else if (event.isPinnedEntry()) {
                planLeftoversAction.setVisible(false);
                pinEntryAction.setVisible(false);
                addToQueueAction.setVisible(false);
                changeDateAction.setVisible(false);
            }
            else if (event.isQueueEntry()) {
                planLeftoversAction.setVisible(!event.pb.getIsLeftover());
                pinEntryAction.setVisible(!event.pb.getIsLeftover());
                addToQueueAction.setVisible(false);
                changeDateAction.setVisible(false);
            }
            else if (event.isCalendarEntry()) {
                final boolean isDateless = event.getDate() == null;
                planLeftoversAction.setVisible(!event.pb.getIsLeftover());
                pinEntryAction.setVisible(!event.pb.getIsLeftover());
                if (isDateless) {
                    addToQueueAction.setVisible(false);
                    changeDateAction.setVisible(false);
                    removeAction.setVisible(false);
                }
            }
        }
        else {
            toolbar.inflateMenu(R.menu.recipe_detail_actions);
        }
        // Themes whichever menu was inflated, so the plain recipe menu is themed too.
        MenuHelper.applyTheme(toolbar.getMenu());
        // When canDuplicate is false, the duplicate action is hidden in either menu. findItem can
        // return null when the inflated menu has no such item, hence the check.
        if (!(Boolean) canDuplicate.getValue()) {
            MenuItem duplicateActionPlaceholder = toolbar.getMenu().findItem(R.id.duplicate_recipe_action);
            if (duplicateActionPlaceholder != null) {
                duplicateActionPlaceholder.setVisible(false);
            }
        }
        toolbar.setOnMenuItemClickListener(new RecipeDetailActions(this));
        // Every toolbar setup also rebuilds the bottom buttons, so they follow the same entry
        // state as the menu.
        rebuildActionButtons();
    }

    /**
     * Inflates the detail layout, then looks up each required child in a fixed order. missingId is
     * updated before each lookup, so a failure names the first absent view. For example, a layout
     * without the tab layout reports recipe_detail_tab_layout. On success the views go into
     * binding and the root is returned. The root must be a ConstraintLayout.
     */
    @Override
    public final View B0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = cloneInflater(inflater).inflate(R.layout.fragment_recipe_detail, container, false);
        int missingId = R.id.add_to_destination_bar;
        ConstraintLayout addToDestinationBar = (ConstraintLayout) e7.j_2.a(view, R.id.add_to_destination_bar);
        if (addToDestinationBar != null) {
            missingId = R.id.add_to_destination_bar_button_container;
            LinearLayout buttonContainer = (LinearLayout) e7.j_2.a(view, R.id.add_to_destination_bar_button_container);
            if (buttonContainer != null) {
                missingId = R.id.app_bar_layout;
                AppBarLayout appBarLayout = (AppBarLayout) e7.j_2.a(view, R.id.app_bar_layout);
                if (appBarLayout != null) {
                    missingId = R.id.recipe_detail_coordinator_layout;
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) e7.j_2.a(view,
                            R.id.recipe_detail_coordinator_layout);
                    if (coordinatorLayout != null) {
                        missingId = R.id.recipe_detail_header_container;
                        FragmentContainerView headerContainer = (FragmentContainerView) e7.j_2.a(view,
                                R.id.recipe_detail_header_container);
                        if (headerContainer != null) {
                            missingId = R.id.recipe_detail_tab_layout;
                            TabLayout tabLayout = (TabLayout) e7.j_2.a(view, R.id.recipe_detail_tab_layout);
                            if (tabLayout != null) {
                                missingId = R.id.recipe_detail_view_pager;
                                ViewPager2 viewPager = (ViewPager2) e7.j_2.a(view, R.id.recipe_detail_view_pager);
                                if (viewPager != null) {
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    // From here binding is non-null, which is what isViewCreated
                                    // and every view-touching method check.
                                    binding = new AppBarBinding(root, addToDestinationBar, buttonContainer,
                                            appBarLayout, coordinatorLayout, headerContainer, tabLayout, viewPager);
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Passes a message naming the absent view to com.google.protobuf.a_2.k, and returns null
        // if that call returns.
        com.google.protobuf.a_2.k("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    /**
     * Skips all setup when y0 left no view model, matching its early returns.
     */
    @Override
    public void N0(View view, Bundle savedInstanceState)
    {
        if (mViewModel == null) {
            return;
        }
        ConstraintLayout root = (ConstraintLayout) binding.rootView;
        // Registers a ConstraintLayoutUpdater with code 2 on the root through m1_2.h.
        com.google.android.gms.internal.play_billing.m1_2.h(root,
                527,
                new ConstraintLayoutUpdater(this, 2));
        q2.s0_2 fragmentManager = e0();
        q2.a0_2 headerFragment = fragmentManager.E("recipe_detail_header_fragment");
        // The header is added only when no RecipeDetailFragment4 is already under its tag, so a
        // fragment manager that still holds one reuses it instead of stacking a second header.
        if ((headerFragment instanceof RecipeDetailFragment4 ? (RecipeDetailFragment4) headerFragment : null) == null) {
            var newHeader = new RecipeDetailFragment4();
            q2.a_2 transaction = new q2.a_2(fragmentManager);
            transaction.j(
                    R.id.recipe_detail_header_container,
                    newHeader,
                    "recipe_detail_header_fragment",
                    1
            );
            transaction.h();
        }
        getRecipeId();
        getEventDescriptor();
        mAdapter = new RecipeTabsAdapter(this);
        var pager = (ViewPager2) binding.viewPager;
        {
            // A ViewPager2's first child is its internal RecyclerView, and turning off its
            // overscroll removes the edge glow on the first and last tabs.
            RecyclerView pagerRecyclerView = (RecyclerView) pager.getChildAt(0);
            if (pagerRecyclerView != null) {
                pagerRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            }
        }
        // Keeps up to three pages on each side of the current one alive, so switching between
        // nearby tabs does not rebuild them.
        pager.setOffscreenPageLimit(3);
        pager.setAdapter(mAdapter);
        // Seeds a mutable holder with the tab for the pager's current item and shares it with
        // RecipePagerListener.
        final var initialTabHolder = new af.r_2();
        initialTabHolder.value = RecipeNavigation.getRecipeTab(pager.getCurrentItem());
        var pageChangeListener = new RecipePagerListener(initialTabHolder, this);
        pager.registerOnPageChangeCallback(pageChangeListener);
        // Kept so D0 can remove this callback again.
        mPageChangeListener = pageChangeListener;
        var tabLayout = (TabLayout) binding.tabLayout;
        var tabCallback = new RecipeTabTitles(this, tabLayout);
        // Builds a bg.i over the tab layout, the pager and RecipeTabTitles, calls a() once, and
        // keeps it so D0 can call b().
        var mediator = new bg.i(tabLayout, pager, tabCallback);
        mediator.a();
        mTabLayoutMediator = mediator;
    }

    /**
     * Steps run in order. The mediator is released first, then the page callback is removed while
     * binding is still set. The adapter is cleared next, which reads binding without a null check.
     * binding is cleared last, so the next view starts with no header-ready flag and the default
     * display mode.
     */
    @Override
    public final void D0()
    {
        N0 = true;
        bg.i mediator = mTabLayoutMediator;
        if (mediator != null) {
            mediator.b();
        }
        mTabLayoutMediator = null;
        var pageChangeListener = mPageChangeListener;
        if (pageChangeListener != null) {
            var currentBinding = binding;
            if (currentBinding != null) {
                ((ViewPager2) currentBinding.viewPager).unregisterOnPageChangeCallback(pageChangeListener);
            }
        }
        mPageChangeListener = null;
        ((ViewPager2) binding.viewPager).setAdapter(null);
        mAdapter = null;
        mDisplayMode = NoOpSelectionProvider.instance;
        mIsHeaderReady = false;
        binding = null;
    }

    /**
     * Calls bus.i with this. When the view model is missing or flags its recipe or event as
     * missing, it queues RefreshAfterDismissTask code 0 on ExecutorHolder.monitor with no delay.
     * Otherwise code 1 is posted on the view and kept in mPendingRunnable. mPendingRunnable is set
     * even when P0 is null.
     */
    @Override
    public final void L0()
    {
        super.L0();
        EventBusHolder.bus.i(this);
        var viewModel = mViewModel;
        if (!(viewModel != null && !viewModel.recipeMissing && !viewModel.eventMissing)) {
            ExecutorHolder.monitor.postDelayed(new RefreshAfterDismissTask(this, 0),
                    0L);
        }
        else {
            var runnable = new RefreshAfterDismissTask(this, 1);
            View view = P0;
            if (view != null) {
                view.post(runnable);
            }
            mPendingRunnable = runnable;
        }
    }

    /**
     * Removes the pending code 1 task if it is still queued on the view, so it cannot run later,
     * then asks the navigation to refresh the toolbar.
     */
    @Override
    public final void J0()
    {
        super.J0();
        var pendingRunnable = mPendingRunnable;
        if (pendingRunnable != null) {
            View view = P0;
            if (view != null) {
                view.removeCallbacks(pendingRunnable);
            }
        }
        mPendingRunnable = null;
        var parent = FragmentUtils.findNavigation(this);
        if (parent != null) {
            parent.refreshToolbar();
        }
    }

    /**
     * Calls bus.k with this, matching the bus.i call in L0. It also drops any still-queued code 1
     * task the same way J0 does.
     */
    @Override
    public final void M0()
    {
        EventBusHolder.bus.k(this);
        var pendingRunnable = mPendingRunnable;
        if (pendingRunnable != null) {
            View view = P0;
            if (view != null) {
                view.removeCallbacks(pendingRunnable);
            }
        }
        mPendingRunnable = null;
        N0 = true;
    }

    /**
     * Takes the custom path only inside a parent host that is multi-pane and not collapsed.
     * Anything else uses the default pop. The custom path toggles the host's collapse state and
     * picks the icon from the state that results. An expanded state gets the back arrow, and a
     * collapsed state gets the split-view toggle. The back press counts as handled even when no
     * toolbar is found.
     */
    @Override
    public final boolean popBackStack()
    {
        final var host = mParentHost;
        if (!(host != null && !host.isSinglePane && !host.masterCollapsed)) {
            return super.popBackStack();
        }
        var parent = FragmentUtils.findNavigation(this);
        if (parent != null) {
            var toolbar = parent.getToolbar();
            if (toolbar != null) {
                // masterCollapsed was false on entry, so this requests collapsing. If the host
                // stores that, the icon becomes the split-view toggle.
                host.setMasterCollapsed(!host.masterCollapsed);
                if (!host.masterCollapsed) {
                    toolbar.setNavigationIcon(R.drawable.ic_navigation_back_arrow);
                    return true;
                }
                toolbar.setNavigationIcon(R.drawable.ic_toggle_split_view_24);
            }
        }
        return true;
    }

    @Override
    public final void onPrepareToLeave()
    {
        // The app-rating prompt is offered only when the recipe store counts at least ten rows,
        // for example ten saved recipes, and a navigation is found.
        if (RecipeStore.INSTANCE.countRows(null, null) >= 10L) {
            var parent = FragmentUtils.findNavigation(this);
            if (parent != null) {
                BaseFragment.promptForAppRating(parent);
            }
        }
    }

    /**
     * Reads nothing from the event. Each delivery just asks the enclosing navigation, if any, to
     * refresh its toolbar.
     */
    @dh.j_2
    public final void onCalendarEventDidChange(DefaultInstance event)
    {
        var parent = FragmentUtils.findNavigation(this);
        if (parent != null) {
            parent.refreshToolbar();
        }
    }

    /**
     * Like the calendar handler, this ignores the event's content and only refreshes the
     * navigation's toolbar.
     */
    @dh.j_2
    public final void onRecipeDidChangeEvent(ListSortOrder event)
    {
        var parent = FragmentUtils.findNavigation(this);
        if (parent != null) {
            parent.refreshToolbar();
        }
    }

    /**
     * Builds the view model from the arguments. It returns early, leaving mViewModel null, when
     * there are no arguments, no recipe id, or no stored recipe for that id. N0 and onToolbarSet
     * then skip their work.
     */
    @Override
    public void y0(Bundle savedInstanceState)
    {
        super.y0(savedInstanceState);
        BaseBundle arguments = n0;
        if (arguments == null) {
            return;
        }
        String recipeId = arguments.getString("com.lorribex.anylist.recipe_id");
        if (recipeId == null) {
            return;
        }
        RecipeStore recipes = RecipeStore.INSTANCE;
        BaseItem recipe = (Recipe) recipes.getRecipe(recipeId);
        if (recipe == null) {
            return;
        }
        BaseItem entry = null;
        Bundle currentArguments = n0;
        if (currentArguments != null) {
            byte[] serializedEvent = currentArguments.getByteArray("com.lorribex.anylist.serialized_event");
            if (serializedEvent != null) {
                Model.PBCalendarEvent pb;
                try {
                    // Bytes that do not parse as a PBCalendarEvent are rethrown unchecked, so a
                    // corrupt argument fails here and not later.
                    pb = Model.PBCalendarEvent.parseFrom(serializedEvent);
                } catch (InvalidProtocolBufferException e) {
                    throw new RuntimeException(e);
                }
                // A non-empty template id makes the entry a CalendarEventRecord. An empty id makes
                // it a plain CalendarEvent.
                entry = pb.getTemplateId().length() > 0 ? new CalendarEventRecord(pb) : new CalendarEvent(pb);
            }
        }
        final v2.d_2 factory = CalendarEventViewModel.initializers;
        final v2.c_2 extras = new v2.e_2(0);
        Map extrasMap = extras.a;
        // The recipe bytes are always passed, and the event bytes only when an entry was parsed.
        // The view model's initializers read them under these two keys.
        extrasMap.put(CalendarEventViewModel.RECIPE_KEY, recipe.toBytes());
        if (entry != null) {
            extrasMap.put(CalendarEventViewModel.EVENT_KEY, entry.toBytes());
        }
        androidx.lifecycle.z0_2 store = t();
        var provider = new rc.g1_2(store, factory, extras);
        af.f_2 viewModelClass = af.s_2.a(CalendarEventViewModel.class);
        String className = e7.m8_2.a(viewModelClass);
        // A null class name, as for local or anonymous classes, skips creation and passes a
        // message to o9.e_2.p.
        if (className != null) {
            // The key follows the androidx ViewModelProvider default-key pattern, so a store that
            // already holds one returns the same instance.
            mViewModel = (CalendarEventViewModel) provider.i(viewModelClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
            // This result key is the same one showSelectDateDialog passes to
            // DatePickerArgs.create, so the date dialog's result comes back to
            // RecipeDetailActions.
            requireFragmentManager().setFragmentResultListener("com.lorribex.anylist.recipe_detail.select_date_result", this, new RecipeDetailActions(this));
            return;
        }
        o9.e_2.p("Local and anonymous classes can not be ViewModels");
    }

    /**
     * Non-null only between B0 and D0.
     */
    public AppBarBinding binding;

    /**
     * updateContentPadding compares this value's d field with the bottom navigation's height.
     */
    public p1.c_2 mBottomInsets = p1.c_2.e;

    public int mInsetBarHeight;

    public int mInsetBarOffset;

    public RecipePagerListener mPageChangeListener;

    public bg.i mTabLayoutMediator;

    /**
     * When set, navigateBack and popBackStack defer to this host, and onToolbarSet leaves the
     * navigation icon alone.
     */
    public RecipeRestorationFragment mParentHost;

    /**
     * Stays null when y0 returned early. getViewModel and every accessor built on it assume it is
     * set.
     */
    public CalendarEventViewModel mViewModel;

    public final CalendarEventViewModel getViewModel() {
        return mViewModel;
    }

    public RecipeTabsAdapter mAdapter;

    public boolean mWasResumed;

    /**
     * The code 1 refresh task posted by L0, kept so J0 and M0 can remove it from the view's queue.
     */
    public RefreshAfterDismissTask mPendingRunnable;

    /**
     * isSplitMode tests this value's type. D0 resets it to NoOpSelectionProvider.instance.
     */
    public BaseHandler mDisplayMode = NoOpSelectionProvider.instance;

    /**
     * Gates refreshHeader, canScrollToDetails and canCollapseHeader. D0 clears it.
     */
    public boolean mIsHeaderReady;

    public boolean mIsLoaded;

    /**
     * Clears the container first, so repeated toolbar setups do not stack duplicate buttons. A
     * queue entry gets one move-to-calendar button with code 0. A recipe with no link or an
     * event-linked one gets a queue button, add with code 2 or in-queue with code 1, plus an
     * add-to-calendar button with code 3. Anything else hides the bar.
     */
    public void rebuildActionButtons() {
        if (!(isViewCreated())) {
            return;
        }
        LinearLayout buttonContainerView = (LinearLayout) binding.buttonContainer;
        buttonContainerView.removeAllViews();
        if (getViewModel().calendarEvent != null && getViewModel().calendarEvent.isQueueEntry()) {
            String title = l0(R.string.move_to_calendar);
            final Context context = U0();
            final var button = new MaterialButton(context, null, R.attr.flatIconButtonStyle);
            button.setText(title);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. With weight 1, the buttons split the
            // row's width equally, each inset by 16dp on both sides.
            var layoutParams = new LinearLayout.LayoutParams(-1, -2);
            layoutParams.weight = 1.0f;
            layoutParams.setMarginStart(DensityUtils.dpToPx(16));
            layoutParams.setMarginEnd(DensityUtils.dpToPx(16));
            button.setLayoutParams(layoutParams);
            button.setOnClickListener(new MealPlanActionListener(this, 0));
            buttonContainerView.addView(button);
            setBottomBarVisible(true);
        }
        else if (getViewModel().hasNoLink() || getViewModel().isEventLinked()) {
            String title;
            var entry = getCalendarEntry();
            // Builds a descriptor for meal-plan queue events and asks whether it contains the
            // entry. No entry counts as not queued.
            var isInQueue = entry != null && new AddEntriesDescriptor(Model.PBCalendarEventType.MealPlanQueueEvent,
                        null, null, null,
                        14).containsEntry(entry);
            if (!isInQueue) {
                final Context context = U0();
                title = l0(R.string.add_to_queue);
                final var button = new MaterialButton(context, null, R.attr.flatIconButtonStyle);
                button.setText(title);
                var layoutParams = new LinearLayout.LayoutParams(-1, -2);
                layoutParams.weight = 1.0f;
                layoutParams.setMarginStart(DensityUtils.dpToPx(16));
                layoutParams.setMarginEnd(DensityUtils.dpToPx(16));
                button.setLayoutParams(layoutParams);
                button.setOnClickListener(new MealPlanActionListener(this, 2));
                buttonContainerView.addView(button);
            }
            else {
                final Context context = U0();
                title = l0(R.string.in_queue_button_title);
                final var button = new MaterialButton(context, null, R.attr.flatIconButtonStyle);
                button.setText(title);
                var layoutParams = new LinearLayout.LayoutParams(-1, -2);
                layoutParams.weight = 1.0f;
                layoutParams.setMarginStart(DensityUtils.dpToPx(16));
                layoutParams.setMarginEnd(DensityUtils.dpToPx(16));
                button.setLayoutParams(layoutParams);
                // A fixed background colour, parsed from a hex string, sets the in-queue button
                // apart from the add button.
                button.setBackgroundColor(ThemeColors.fromHex("32C758"));
                button.setOnClickListener(new MealPlanActionListener(this, 1));
                buttonContainerView.addView(button);
            }
            final var context = U0();
            title = l0(R.string.add_to_calendar);
            final var button = new MaterialButton(context, null, R.attr.flatIconButtonStyle);
            button.setText(title);
            var layoutParams = new LinearLayout.LayoutParams(-1, -2);
            layoutParams.weight = 1.0f;
            layoutParams.setMarginStart(DensityUtils.dpToPx(16));
            layoutParams.setMarginEnd(DensityUtils.dpToPx(16));
            button.setLayoutParams(layoutParams);
            button.setOnClickListener(new MealPlanActionListener(this, 3));
            buttonContainerView.addView(button);
            setBottomBarVisible(true);
        }
        else {
            setBottomBarVisible(false);
        }
    }

    /**
     * With the bar visible, the padding is its bottom margin (when it has ConstraintLayout params)
     * plus its height. For example, 8 + 56 gives 64. With the bar hidden in split mode, it is
     * mBottomInsets.d minus the bottom navigation's height, floored at 0. For example, 48 − 56
     * gives 0. Otherwise it is 0. Only the bottom padding changes.
     */
    public final void updateContentPadding()
    {
        if (!(isViewCreated())) {
            return;
        }
        View bottomBar = (ConstraintLayout) binding.addToDestinationBar;
        int extraPadding = 0;
        if (bottomBar.getVisibility() == View.VISIBLE) {
            ViewGroup.LayoutParams layoutParams = bottomBar.getLayoutParams();
            ViewGroup.MarginLayoutParams lp = layoutParams instanceof androidx.constraintlayout.widget.ConstraintLayout.LayoutParams ? (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) layoutParams : null;
            if (lp != null) {
                extraPadding = lp.bottomMargin;
            }
            extraPadding += bottomBar.getHeight();
        }
        else if (isSplitMode()) {
            Activity activity = d0();
            View navigationView;
            int navigationHeight;
            // A missing activity or bottom navigation view counts as zero height, so the full
            // inset value is used.
            if (activity != null && (navigationView = activity.findViewById(R.id.bottom_navigation_view)) != null) {
                navigationHeight = navigationView.getHeight();
            }
            else {
                navigationHeight = 0;
            }
            extraPadding = Math.max(0, mBottomInsets.d - navigationHeight);
        }
        View coordinatorLayout = (CoordinatorLayout) binding.coordinatorLayout;
        coordinatorLayout.setPadding(coordinatorLayout.getPaddingLeft(),
                coordinatorLayout.getPaddingTop(),
                coordinatorLayout.getPaddingRight(),
                extraPadding);
    }

    /** The cook button is offered when the recipe has ingredients or steps to cook from. */
    public final boolean shouldShowCookButton()
    {
        // A null recipe or one with neither ingredients nor preparation steps gives false.
        Recipe recipe = getViewModel().recipe;
        return recipe != null && (!recipe.getIngredients().isEmpty() || !recipe.getPreparationSteps().isEmpty());
    }

    public final boolean isSplitMode()
    {
        // Any other mDisplayMode type counts as not split, so a hidden bar then gives zero
        // padding.
        return (
                ((mDisplayMode instanceof ScrollToDetailsState) || (mDisplayMode instanceof NoOpHandler))
        );
    }

    /**
     * Hides the keyboard first. It then requires a current user, and a user without the feature
     * gets the upgrade dialog instead. The dialog is seeded with the entry's parsed date when
     * there is one, and with ne.r_2.C otherwise. With no current user, a message goes to rg.f_2.k.
     */
    public final void showSelectDateDialog(int dateType)
    {
        FragmentUtils.hideKeyboard(this, true);
        if (CurrentUser.currentUser != null) {
            if (!CurrentUser.isFeatureAvailable()) {
                DialogHelper.showUpgradeDialog(U0());
                return;
            }
            final var arguments = new Bundle();
            arguments.putInt("com.lorribex.anylist.select_date_type", dateType);
            var entry = getCalendarEntry();
            Date date;
            List dates;
            if (entry != null && (date = entry.parseDate()) != null) {
                dates = DateHelper.toDates(date);
            }
            else {
                dates = ne.r_2.C;
            }
            Bundle dialogArguments = DatePickerArgs.create(arguments,
                    "com.lorribex.anylist.recipe_detail.select_date_result", dates, false);
            var dialog = new SelectDatesDialogFragment();
            dialog.Y0(dialogArguments);
            showFragment(dialog, "select_date_fragment");
            return;
        }
        rg.f_2.k("currentUser should only be called when a user exists (check currentUserExists property)");
    }

    /**
     * Copies the recipe's proto through duplicateRecipe and renames it with the duplicate-name
     * format around the source name. It also gathers the ids of every collection holding the
     * recipe. The edit screen opens with the proto and the duplicating and new-recipe flags,
     * launched through selectDateLauncher.
     */
    public final void duplicateRecipe() {
        var sourceRecipe = getRecipe();
        var recipeProto = RecipeProtoConverter.duplicateRecipe(sourceRecipe.recipe).toBuilder();
        if (recipeProto == null) {
            recipeProto = Model.PBRecipe.newBuilder();
        }
        String duplicatedName = ResourceStrings.getFormattedString(new Object[]{sourceRecipe.getName()}, R.string.duplicate_recipe_default_name);
        var protoBuilder = recipeProto;
        protoBuilder.setName(duplicatedName);
        GeneratedMessageLite built = ((Model.PBRecipe.Builder) protoBuilder.clone()).build();
        MessageLite pbRecipePb = (Model.PBRecipe) built;
        List recipeCollections = sourceRecipe.getListsWithRecipe();
        final var recipeCollectionIds = new ArrayList<String>(ne.k_2.h(recipeCollections, 10));
        Iterator it = recipeCollections.iterator();
        while (it.hasNext()) {
            // Each collection contributes its id in list order.
            final var currentToken = ((RecipeCollectionModel)it.next()).getId();
            recipeCollectionIds.add(currentToken);
        }

        Bundle newArgs = new Bundle();

        byte[] bytes = pbRecipePb.toByteArray();
        newArgs.putByteArray("com.lorribex.anylist.serialized_recipe_pb",
                bytes);
        newArgs.putBoolean("com.lorribex.anylist.is_duplicating_recipe",
                true);
        newArgs.putBoolean("com.lorribex.anylist.is_new_recipe", true);
        // The collection-id array is added only when the recipe belongs to at least one
        // collection, so an absent key means none.
        if (!(recipeCollectionIds.isEmpty())) {
            newArgs.putStringArray("com.lorribex.anylist.recipe_collection_ids",
                    recipeCollectionIds.toArray(new String[0])
            );
        }
        Context context = U0();
        launchActivity(com.google.android.gms.internal.measurement.b5_2.b(context,
                af.s_2.a(RecipeEditFragment.class),
                newArgs),
            selectDateLauncher,
            null
        );
    }

    public final q2.t_2 selectDateLauncher;

    /**
     * Null when the screen shows no entry.
     */
    public final Model.PBCalendarEventDescriptor getEventDescriptor() {
        var entry = getViewModel().calendarEvent;
        return (entry != null) ? entry.getDescriptor() : null;
    }

    public final CalendarEvent getCalendarEntry() {
        // Dereferences mViewModel, so it must run only after y0 has set it.
        return getViewModel().calendarEvent;
    }

    public final boolean isViewCreated() {
        return binding != null;
    }

    /** Set when a tab (the notes) asks for the header to collapse; honoured once the content is loaded. */
    public boolean collapseHeaderRequested;

    /** While true the header stays open whatever a tab asks. */
    public boolean headerLocked;

    public final boolean canCollapseHeader() {
        // True once the view is bound and the header has reported ready. D0 makes it false again.
        return isViewCreated() && mIsHeaderReady;
    }

    public final boolean hasLoadedContent() {
        return mIsLoaded;
    }

    public final Recipe getRecipe() {
        // Like getCalendarEntry, this requires the view model from y0.
        return getViewModel().recipe;
    }


    /** The entry this screen shows (the detail actions' name for getCalendarEntry). */
    public final CalendarEvent getCalendarEvent() {
        return getCalendarEntry();
    }

    /** The entry that an action works on: the shown entry, or a new one for the recipe. */
    public final CalendarEvent getActionEvent() {
        return getCurrentEntry();
    }

    /** Opens the date picker for the given select-date type. */
    public final void showSelectDate(int dateType) {
        showSelectDateDialog(dateType);
    }

    /** The fragment manager that delivers this screen's select-date result. */
    public final q2.s0_2 getResultManager() {
        return i1();
    }
}
