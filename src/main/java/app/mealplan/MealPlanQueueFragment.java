/*
 * Shows the meal plan queue as a list of meal events. The screen offers toolbar actions, a
 * floating add button, swipe and multi-select editing, and a feature promotion row. Events are
 * cached in the events field and fetched from MealPlanEventTable.getSortedDatedEvents only when
 * that field is null. J0 and meal-plan change events clear the field first, while recipe changes
 * reuse the cached list. reloadEvents pushes events, queue mode, selection, promotion, header and
 * footer state into eventsAdapter, whose delegates call back into this fragment's methods by name.
 * Removing events goes through a confirmation dialog, and moving events to the calendar opens a
 * date picker that only premium users reach.
 */
package app.mealplan;

import app.ui.NavigationFragment;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;
import app.ui.ViewHost;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.internal.measurement.b5_2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import math.AddIngredientsArgs;
import math.CalendarEntryUpdater;

import helpers.DialogHelper;
import app.util2.FabFactory;
import helpers.FragmentUtils;
import helpers.MenuItemHelper;
import helpers.MenuHelper;

import app.core.Accounts;
import app.core.CalendarEvent;
import app.core.DefaultInstance;
import app.core.ListSortOrder;
import app.core.ShoppingListTable;
import app.core.MealPlanEventTable;
import app.core.UserDefaults;

import app.recipe.ui.RecipeLayoutStyle;
import app.list.display.MealPlanTab;

import app.events.EventBusHolder;

import app.recycler.BaseRowAdapter;
import app.recycler.MultiSelectFragment;
import app.ui.ActionDispatcher;
import app.ui.lists.SyncOperationTask;

import swipe.ItemSwipeCallback;

import account.CurrentUser;
import account.UserSubscriptionChangeEvent;

import logging.Logger2;
import app.picker.DatePickerArgs;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class MealPlanQueueFragment extends RecyclerViewFragment implements ToolbarConfig, MultiSelectFragment, ViewHost {

    @Override
    public final BaseRowAdapter getItemsAdapter() {
        // Multi-select works on the same adapter that reloadEvents fills.
        return eventsAdapter;
    }

    @Override
    public void onToolbarSet(@NonNull Toolbar toolbar) {
        MealPlanFragment mealPlanFragment = FragmentUtils.getMealPlanFragment(this);
        // The Queue tab is selected on the meal plan fragment each time the toolbar is set.
        mealPlanFragment.setupTabs(MealPlanTab.Queue, FragmentUtils.getNavigationFragment(this));

        // The menu depends on premium status. With no current user, only an error is logged and no
        // menu or click listener is set.
        if (CurrentUser.user != null) {
            if (CurrentUser.isPremium()) {
                toolbar.inflateMenu(R.menu.meal_plan_queue_actions);
                // Only the premium menu has its icons tinted.
                MenuHelper.tintIcons(toolbar.getMenu());
            } else {
                toolbar.inflateMenu(R.menu.meal_plan_non_premium_user_actions);
            }
            toolbar.setOnMenuItemClickListener(new MealPlanMenuHandler2(this));
            return;
        }
        Logger2.error("currentUser should only be called when a user exists (check currentUserExists property)");
    }

    @Override
    public final void J0() {
        super.J0();
        EventBusHolder.bus.i(this);

        // Reload the events each time this fragment is shown.
        events = null;
        // Clearing the cache makes reloadEvents read MealPlanEventTable again instead of reusing
        // the last list.
        reloadEvents(true);

        // Update the toolbar.
        FragmentUtils.getNavigationFragment(this).refreshToolbar();

        // A pending event id is handled once. Its CalendarEventTask is posted to the recycler
        // view's queue, so it runs after this reload has filled the adapter. The field is then
        // cleared so a later J0 does not repeat it.
        String eventID = pendingEventId;
        if (eventID != null) {
            ALRecyclerView recyclerView = getRecyclerView();
            recyclerView.post(new CalendarEventTask(this, eventID, 0));
            pendingEventId = null;
        }
    }

    @Override
    public final void H0() {
        super.H0();
        // Matches the registration in J0; no event handlers run after this call.
        EventBusHolder.bus.k(this);
    }

    @dh.j_2
    public final void onMealPlanEventDidChange(DefaultInstance changeEvent) {
        // Unlike onRecipeDidChangeEvent, which keeps the cached events and only rebuilds rows,
        // this handler clears the cache before reloading.
        events = null;
        reloadEvents(true);
    }

    @dh.j_2
    public final void onRecipeDidChangeEvent(ListSortOrder changeEvent) {
        reloadEvents(true);
    }

    @dh.j_2
    public final void onSubscriptionDidChange(UserSubscriptionChangeEvent changeEvent) {
        NavigationFragment navigationFragment = FragmentUtils.getNavigationFragment(this);
        // The navigation fragment can be null here, in which case the toolbar is left as it is.
        if (navigationFragment != null) {
            navigationFragment.refreshToolbar();
        }
    }

    @Override
    public final Bundle getSavedState() {
        return savedState;
    }

    @Override
    public final void restoreState(Bundle savedState) {
        // restoreState only stores the bundle, and getSavedState returns the same object.
        this.savedState = savedState;
    }

    @Override
    public final void N0(@NonNull View view, Bundle savedInstanceState) {
        super.N0(view, savedInstanceState);

        ALRecyclerView recyclerView = getRecyclerView();
        recyclerView.post(new GridLayoutRunnable(this));

        androidx.recyclerview.widget.RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        // Change animations are turned off only when the animator is a DefaultItemAnimator. Any
        // other animator, or none, is left as it is.
        androidx.recyclerview.widget.DefaultItemAnimator itemAnimator = animator instanceof androidx.recyclerview.widget.DefaultItemAnimator ? (androidx.recyclerview.widget.DefaultItemAnimator) animator : null;
        if (itemAnimator != null) {
            itemAnimator.setSupportsChangeAnimations(false);
        }

        ItemSwipeCallback swipeCallback = new ItemSwipeCallback(eventsAdapter, recyclerView);
        g3.z_2 subscription = new g3.z_2(swipeCallback);
        subscription.i(recyclerView);
        eventsAdapter.itemTouchHelper = subscription;

        // The fragment itself is the adapter's drag listener.
        eventsAdapter.dragListener = this;

        // Each listener binds a method of this fragment by name and signature string, with the
        // first argument equal to that signature's parameter count. These strings must change
        // whenever the named methods are renamed or their signatures change.
        eventsAdapter.onShowEventListener = new MealPlanActionHandler(1, this, MealPlanQueueFragment.class, "openEventEditor", "openEventEditor(Lcom/lorribex/anylist/model/CalendarEvent;)V", 0, 0, 15);

        eventsAdapter.onShowActionsMenuListener = new ActionDispatcher(2, this, MealPlanQueueFragment.class, "showActionsMenuForEvent", "showActionsMenuForEvent(Lcom/lorribex/anylist/model/CalendarEvent;Landroid/view/View;)V", 0, 0, 22);

        eventsAdapter.onEventLongPressListener = new MealPlanActionHandler(1, this, MealPlanQueueFragment.class, "confirmDeleteEvent", "confirmDeleteEvent(Lcom/lorribex/anylist/model/CalendarEvent;)V", 0, 0, 16);
        eventsAdapter.onReorderEventListener = new ActionDispatcher(2, this, MealPlanQueueFragment.class, "onReorderEvent", "onReorderEvent(Ljava/lang/String;I)Z", 0, 0, 23);
        eventsAdapter.onConfirmRemoveEventIDsListener = new MealPlanActionHandler(1, this, MealPlanQueueFragment.class, "confirmRemoveEventIDs", "confirmRemoveEventIDs(Ljava/util/Collection;)V", 0, 0, 17);
        eventsAdapter.onMoveEventIDsToCalendar = new MealPlanActionHandler(1, this, MealPlanQueueFragment.class, "moveEventIDsToCalendar", "moveEventIDsToCalendar(Ljava/util/Collection;)V", 0, 0, 18);
        // The promotion's learn-more action and its dismissal.
        eventsAdapter.onFeaturePromotionActionListener = new MealPlanActionHandler(1, this, MealPlanQueueFragment.class, "onFeaturePromotionAction", "onFeaturePromotionAction(Lcom/lorribex/anylist/ui/mealplan/MealPlanEventsAdapter$AboutSection;)V", 0, 0, 19);
        eventsAdapter.onDismissFeaturePromotionListener = new MealPlanActionHandler(1, this, MealPlanQueueFragment.class, "onDismissFeaturePromotionListener", "onDismissFeaturePromotionListener(Lcom/lorribex/anylist/ui/mealplan/MealPlanEventsAdapter$AboutSection;)V", 0, 0, 20);

        // The add button exists only when shouldShowFab is true. It is kept in addButton so the
        // action-mode callbacks can hide and show it.
        if (shouldShowFab()) {
            Context context = U0();
            ConstraintLayout contentLayout = (ConstraintLayout) binding.contentLayout;
            FloatingActionButton button = FabFactory.createAddItemFab(context, contentLayout);
            button.setOnClickListener(
                    v -> {
                        // Create a blank note calendar event that the user can immediately edit.
                        CalendarEvent newEvent = CalendarEntryUpdater.createEmptyNoteEvent();
                        // showEvent opens the editor when the event's identifier is empty, and the
                        // detail view otherwise.
                        showEvent(newEvent, true);
                    });

            addButton = button;
        }
    }

    @Override
    public final void D0() {
        super.D0();
        // addButton is dropped in D0 and recreated in N0. The null checks in the action-mode
        // callbacks cover the time in between.
        addButton = null;
    }

    public boolean shouldShowHeader() {
        return showHeader;
    }

    public boolean isReorderable() {
        return reorderable;
    }

    @Override
    public final int getBulkMenuResId() {
        return bulkActionsMenu;
    }

    @Override
    public final boolean onPrepareActionMode(@NonNull ActionMode mode, @NonNull Menu menu) {
        MultiSelectFragment.super.onPrepareActionMode(mode, menu);

        // The add button is hidden for as long as multi-select is active.
        if (shouldShowFab() && addButton != null) {
            addButton.setVisibility(View.GONE);
        }

        MenuItem removeAction = menu.findItem(R.id.meal_plan_queue_bulk_remove_action);
        if (removeAction != null) {
            // The remove action's current enabled flag is applied again through MenuItemHelper so
            // its look matches that flag.
            MenuItemHelper.applyEnabledState(removeAction, removeAction.isEnabled());
        }

        // The adapter switches to List layout during selection and back to Grid in
        // onDestroyActionMode, posted to the recycler view rather than run inside the callback.
        // reloadEvents shows the footer row only in Grid layout with no active selection.
        ALRecyclerView recyclerView = getRecyclerView();
        recyclerView.post(
                () -> {
                    eventsAdapter.setLayoutStyle(RecipeLayoutStyle.List, true);
                });

        return true;
    }

    @Override
    public final void onDestroyActionMode(@NonNull ActionMode mode) {
        MultiSelectFragment.super.onDestroyActionMode(mode);

        if (shouldShowFab() && addButton != null) {
            addButton.setVisibility(View.VISIBLE);
        }

        ALRecyclerView recyclerView = getRecyclerView();
        recyclerView.post(
                () -> {
                    eventsAdapter.setLayoutStyle(RecipeLayoutStyle.Grid, true);
                });
    }

    /**
     * Returns whether the "Add" FAB should be shown.
     * <p>
     * The default implementation returns `true`. Override this method to return `false` to hide
     * the "Add" FAB when viewing the Queue.
     */
    public boolean shouldShowFab() {
        return showFab;
    }

    public void openEventEditor(@NonNull CalendarEvent event) {
        CalendarEntryUpdater.openEditor(this, event, null);
    }

    /**
     * Shows the Select Date UI to allow the user to select a date for one or more meal events.
     */
    public final void showSelectDateFragment(@NonNull Collection<String> eventIDs) {
        // With no current user this logs an error and shows nothing. Non-premium users get the
        // premium alert instead of the picker.
        if (CurrentUser.user != null) {
            if (!CurrentUser.isPremium()) {
                DialogHelper.showPremiumRequiredAlert(U0());
                return;
            }

            Bundle args = new Bundle();
            // The ids are copied into an array because Bundle has no Collection setter; the array
            // follows the collection's iteration order.
            String[] eventIDArray = eventIDs.toArray(new String[eventIDs.size()]);
            args.putStringArray(
                    "com.lorribex.anylist.event_ids", eventIDArray);
            // The result key must match the one registered in y0, so that the chosen date reaches
            // MealPlanMenuHandler2.
            Bundle selectDateArgs = DatePickerArgs.create(args,
                    "com.lorribex.anylist.meal_plan_queue.select_date_result",
                    ne.r_2.C, false);

            SelectDatesDialogFragment fragment = new SelectDatesDialogFragment();
            fragment.Y0(selectDateArgs);
            showFragment(fragment, "SELECT_DATE_FRAGMENT");
            return;
        }
        Logger2.error("currentUser should only be called when a user exists (check currentUserExists property)");
    }

    /**
     * Shows the screen for adding meal plan ingredients to the destination list, or an alert if
     * no destination list is set.
     */
    public final void addIngredientsToDestinationList() {
        // Verify that the user has a destination list set.
        String listID = Accounts.getListIdForRecipeIngredients2();
        // The ingredients screen opens only when a list id is set and ShoppingListTable still has
        // that list. A null id or a missing list shows the alert instead.
        if (listID != null && ShoppingListTable.instance.getById(listID) != null) {
            Bundle selectDateArgs = AddIngredientsArgs.create(ne.r_2.C, false, true);
            Context context = U0();
            Intent addIngredientsIntent =
                    b5_2.b(context,
                            af.s_2.a(MealPlanAddIngredientsFragment.class),
                            selectDateArgs);
            a1(addIngredientsIntent, null);

        } else {
            Context context = U0();
            String title = l0(R.string.meal_plan_add_ingredients_no_destination_list_alert_title);
            String message = l0(R.string.meal_plan_add_ingredients_no_destination_list_alert_msg);
            String buttonTitle = l0(R.string.meal_plan_add_ingredients_no_destination_list_alert_confirm_button);

            // MealPlanPromoAction(this, 1) is the alert's confirm action.
            DialogHelper.showConfirmationDialog(context, title, message, buttonTitle,
                    new MealPlanPromoAction(this, 1), null, null, 112);
        }
    }

    /**
     * Shows the popup menu for the given calendar event with actions that the user can take for
     * that event.
     */
    private void showActionsMenuForEvent(@NonNull CalendarEvent event, @NonNull View anchor) {
        Context context = U0();
        PopupMenu popupMenu = new PopupMenu(context, anchor);
        popupMenu.inflate(R.menu.meal_event_queue_list_item_menu);
        // An unknown menu item returns false, leaving the click unconsumed; each handled item
        // returns true.
        popupMenu.setOnMenuItemClickListener(
                menuItem -> {
                    int itemId = menuItem.getItemId();
                    if (itemId == R.id.edit_item_action) {
                        openEventEditor(event);

                    } else if (itemId == R.id.remove_event_from_meal_plan_queue_action) {
                        // Single-event actions wrap the id in a one-element list so they reuse the
                        // bulk paths. With size 1, confirmRemoveEventIDs picks the singular
                        // strings.
                        confirmRemoveEventIDs(Collections.singletonList(event.getIdentifier()));

                    } else if (itemId == R.id.move_to_calendar_action) {
                        moveEventIDsToCalendar(Collections.singletonList(event.getIdentifier()));

                    } else {
                        return false;
                    }

                    return true;
                });
        popupMenu.show();
    }

    /**
     * Shows the meal plan event detail screen or event editor screen as appropriate. If the
     * event is new, this method opens the event editor so the user can edit the event. Otherwise,
     * this method shows the read-only view of the event detail.
     */
    private void showEvent(@NonNull CalendarEvent event) {
        showEvent(event, false);
    }

    private void showEvent(@NonNull CalendarEvent event, boolean showKeyboard) {
        String eventID = event.getIdentifier();
        // An empty identifier opens the editor. Any other identifier shows the detail, and the
        // tablet and phone branches make the same showEventDetail call.
        if (eventID.length() == 0) {
            openEventEditor(event);

        } else if (MenuHelper.isTablet()) {
            // Show the event detail in the detail pane of the Meal Plan fragment.
            CalendarEntryUpdater.showEventDetail(this, event, null);

        } else {
            // Open the event detail in its own full screen fragment.
            CalendarEntryUpdater.showEventDetail(this, event, null);
        }
    }

    private boolean onReorderEvent(@NonNull String eventID, int targetDay) {
        return false;
    }

    private void confirmRemoveEventIDs(@NonNull Collection<String> eventIDs) {
        // Each string picks the singular form only when exactly one id is given. For example, 3
        // ids, or 0, select the multiple title, message and button.
        int titleID = eventIDs.size() == 1
                ? R.string.meal_plan_queue_remove_dialog_title
                : R.string.meal_plan_queue_remove_dialog_title_multiple;
        String title = l0(titleID);

        int messageID = eventIDs.size() == 1
                ? R.string.meal_plan_queue_remove_dialog_message
                : R.string.meal_plan_queue_remove_dialog_message_multiple;
        String message = l0(messageID);

        int buttonTitleID = eventIDs.size() == 1
                ? R.string.meal_plan_queue_remove_dialog_confirm_button
                : R.string.meal_plan_queue_remove_dialog_confirm_button_multiple;
        String buttonTitle = l0(buttonTitleID);

        // The events are fetched by id when the dialog is built and passed, together with the ids,
        // to SyncOperationTask, which is the dialog's confirm action.
        SyncOperationTask confirmBlock = new SyncOperationTask(eventIDs, this,
                MealPlanEventTable.INSTANCE.getObjectsById(new java.util.ArrayList<>(eventIDs)));
        DialogHelper.showConfirmationDialog(U0(), title, message, buttonTitle,
                confirmBlock, null, null, 112);
    }

    private void moveEventIDsToCalendar(@NonNull Collection<String> eventIDs) {
        // Moving to the calendar uses the date-picker flow, including its user and premium checks.
        showSelectDateFragment(eventIDs);
    }

    void confirmDeleteEvent(@NonNull CalendarEvent event) {
        // A long press goes through the same single-event removal dialog as the popup menu.
        confirmRemoveEventIDs(Collections.singletonList(event.getIdentifier()));
    }

    private void onDismissFeaturePromotionListener(@NonNull AboutSection promoSectionType) {
        // Only the queue promotion can be dismissed; any other type leaves everything unchanged.
        if (promoType != AboutSection.AboutMealPlanningQueue) {
            return;
        }

        // Add an animation to the RecyclerView to animate the list smoothly.
        ALRecyclerView recyclerView = getRecyclerView();
        recyclerView.post(
                () -> {
                    androidx.recyclerview.widget.RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
                    if (itemAnimator != null) {
                        // The 150 ms remove duration is set before the reload, so the promotion
                        // row's removal animates at that speed.
                        itemAnimator.setRemoveDuration(150L);
                        recyclerView.setItemAnimator(itemAnimator);
                    }
                });

        promoType = AboutSection.None;
        UserDefaults defaults = UserDefaults.INSTANCE;
        // Saving this flag makes y0 set promoType to None on every later creation, so the
        // promotion stays hidden.
        defaults.setBoolean("ALDidHideAboutMealPlanQueuePromotionKey",
                true);
        // The reload passes the new None promotion type to the adapter, which removes the row.
        reloadEvents(true);
    }

    private void onFeaturePromotionAction(@NonNull AboutSection promoSectionType) {
        // The promotion action runs only while the queue promotion is showing.
        if (promoType != AboutSection.AboutMealPlanningQueue) {
            return;
        }

        addIngredientsToDestinationList();
    }

    @Override
    public void y0(@Nullable Bundle savedInstanceState) {
        super.y0(savedInstanceState);

        UserDefaults defaults = UserDefaults.INSTANCE;
        // promoType stays AboutMealPlanningQueue until onDismissFeaturePromotionListener saves the
        // hide flag.
        promoType = !defaults.getBoolean("ALDidHideAboutMealPlanQueuePromotionKey")
                ? AboutSection.AboutMealPlanningQueue
                : AboutSection.None;

        // Register for results from the Select Date UI.
        i1().d0(
                "com.lorribex.anylist.meal_plan_queue.select_date_result",
                this, new MealPlanMenuHandler2(this));
    }

    public final void reloadEvents(boolean animated) {
        // The sorted list is fetched only when events is null. Callers that need fresh data must
        // clear events first, as J0 and onMealPlanEventDidChange do.
        if (events == null) {
            List<CalendarEvent> sortedEvents = MealPlanEventTable.getSortedDatedEvents();
            events = sortedEvents;
        }

        eventsAdapter.setCalendarEvents(events);
        eventsAdapter.setQueueMode(true);
        eventsAdapter.setAllowsSelection(allowSelection);

        eventsAdapter.setFeaturePromotion(promoType);

        String headerTitle = shouldShowHeader() ? l0(R.string.meal_plan_queue_header) : null;
        eventsAdapter.setHeaderTitle(headerTitle);

        // Example: Grid layout, a reorderable queue and no selection give a footer row. In
        // multi-select, the List layout set by onPrepareActionMode turns the footer off at the
        // next reload.
        eventsAdapter.setFooterRowEnabled(eventsAdapter.getLayoutStyle() == RecipeLayoutStyle.Grid
                && isReorderable()
                && eventsAdapter.getActiveSelection() == null);

        eventsAdapter.reloadData(true);
    }

    // Data

    public final MealPlanEventsAdapter eventsAdapter = new MealPlanEventsAdapter();

    /**
     * These final flags are read only through shouldShowHeader, shouldShowFab, isReorderable and
     * getBulkMenuResId, so a subclass changes the behaviour by overriding those methods.
     */
    public final boolean showHeader = true;
    public final boolean showFab = true;
    public final boolean reorderable = true;
    public final boolean allowSelection = true;
    public final int bulkActionsMenu = R.menu.meal_plan_queue_bulk_actions;

    /**
     * This FAB is present if and only if shouldShowFab() returns true
     */
    public @Nullable FloatingActionButton addButton;

    public @Nullable Bundle savedState;

    /**
     * J0 reads this id once, posts a CalendarEventTask for it, and then sets it back to null.
     */
    public @Nullable String pendingEventId;
    public @Nullable List<CalendarEvent> events;

    /**
     * Set in y0 from the saved hide flag and passed to the adapter on every reloadEvents.
     */
    public AboutSection promoType = AboutSection.None;

    public final q2.t_2 selectDateLauncher = (q2.t_2) Q0(
            new MealPlanMenuHandler2(this),
            new f.a_2(2));

    /** Ends the multi-select editing before the add-entries screen opens. */
    public final void endEditing() {
        finishActionMode();
    }
}
