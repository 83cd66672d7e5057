/*
 * Handles three kinds of callbacks for a RecipeDetailFragment, all acting through the one host
 * given to the constructor. a reads the dates picked in a date selection and, depending on the
 * type in the result's context bundle, does one of four things: moves the current event, adds or
 * updates a meal plan event, returns the choice to the calling activity, or plans leftovers. l
 * takes a chosen replacement recipe: if the host shows a calendar event it asks for confirmation,
 * otherwise it hands the change off at once. onMenuItemClick maps each toolbar action to an editor
 * launch, a dialog, the date picker, or a meal plan change. Meal plan changes go through a shared
 * MealPlanEventsFragment from findMealPlanActionsFragment.
 */
package app.recipe.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Spanned;
import android.view.MenuItem;

import com.google.android.gms.internal.measurement.b5_2;
import com.google.protobuf.AbstractMessageLite;
import com.lorribex.anylist.R;

import math.DateHelper;
import app.shopping.EntryMessages;

import helpers.DialogHelper;
import helpers.FragmentUtils;
import helpers.SnackbarHelper;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import pcov.proto.Model;

import app.core.AddEntriesDescriptor;
import app.core.Accounts;
import app.core.BaseItem;
import app.core.BaseTable;
import app.core.CalendarEvent;
import app.core.CalendarEventBuilder;
import app.core.CalendarEventRecord;
import app.core.CalendarEventFactory;
import app.core.MealPlanEventTable;
import app.core.MealPlanTemplate;
import app.core.MealPlanTemplatesSyncable;
import app.core.Recipe;
import app.core.RecipeCollectionModel;
import app.core.RecipeCollectionStore;
import app.core.ShoppingListWrapper;
import app.core.TagSearchHelper;
import app.core.UserDefaults;
import app.sync2.ListOperations;
import app.mealplan.EventIngredientTask;
import app.mealplan.MealPlanEventsFragment;
import app.ui.UiActionLambda;
import app.ui.lists.SyncOperationTask;
import app.search.CalendarUtils;
import app.search.ResourceStrings;
import app.list.display.ExecutorHolder;
import app.grocery.ui.GroceryHelpers;
import app.tasks2.ViewPostRunnable;
import account.CurrentUser;
import logging.Logger2;

public final class RecipeDetailActions implements q2.y0_2, e.b_2, androidx.appcompat.widget.Toolbar.OnMenuItemClickListener {
    /**
     * Every callback reads state from and acts through this fragment. It is set once, in the
     * constructor.
     */
    public final RecipeDetailFragment host;

    public RecipeDetailActions(RecipeDetailFragment host) {
        this.host = host;
    }

    /**
     * Handles a date selection result. The dates arrive as a long array of milliseconds; a missing
     * array counts as empty. Only the value ne.i.u takes from that list is used, and a null value
     * ends the call. A type from 0 to 3 in the context bundle picks the branch. A missing context
     * bundle or missing type reads as -1, matches no branch, and does nothing.
     */
    @Override
    public void a(Bundle bundle, String key) {
        RecipeDetailFragment host = this.host;
        host.getResultManager().e("com.lorribex.anylist.recipe_detail.select_date_result");

        // Each long becomes a java.util.Date, keeping the order of the array.
        long[] selectedDateLongs = bundle.getLongArray("com.lorribex.anylist.result_selected_dates");
        long[] dateLongs = selectedDateLongs == null ? new long[0] : selectedDateLongs;
        ArrayList<Date> selectedDates = new ArrayList<>(dateLongs.length);
        for (long dateLong : dateLongs) {
            selectedDates.add(new Date(dateLong));
        }

        Date selectedDate = (Date) ne.i.u(selectedDates);
        if (selectedDate == null) {
            return;
        }

        BaseBundle contextBundle = bundle.getBundle("com.lorribex.anylist.context_bundle");
        Integer selectDateAction = contextBundle == null ? null : (Integer)contextBundle.getInt("com.lorribex.anylist.select_date_type", -1);
        // Type 0 is also the number the change-date menu case passes to host.showSelectDate. It
        // moves the event the host shows to the chosen date.
        if ((selectDateAction != null) && (selectDateAction == 0)) {
            CalendarEvent selectedEvent = host.getCalendarEvent();
            // Moving needs an event on screen; without one, nothing is done.
            if (selectedEvent == null) {
                return;
            }

            List<String> selectedIds = DateHelper.listOf(selectedEvent.getIdentifier());
            ArrayList<String> pinnedIds = new ArrayList<>();

            int requestCode = BaseTable.version;
            // The transaction gets the new date, a one-element list holding the event's
            // identifier, and an empty pinned list.
            TagSearchHelper.runTransaction(true, new SyncOperationTask(selectedDate, selectedIds, pinnedIds, 20));

            Locale locale = CalendarUtils.defaultLocale;
            Object appLabel = ResourceStrings.lazyStrings;
            // The snackbar message shows the event's title and the new date as short weekday,
            // month and day.
            DateFormat formatter = CalendarUtils.dateFormat("EEE, MMM d");

            Object[] formatArgs = new Object[2];
            formatArgs[0] = selectedEvent.getDisplayTitle();
            formatArgs[1] = formatter.format(selectedDate);

            Spanned message = ResourceStrings.formatHtml(formatArgs, R.string.moved_entry_to_date_msg);

            SnackbarHelper.show(host.W0(), message);
        } else if ((selectDateAction != null) && (selectDateAction == 1)) {
            CalendarEventBuilder eventBuilder;
            CalendarEvent existingEvent = host.getCalendarEvent();
            if (existingEvent != null) {
                eventBuilder = CalendarEventFactory.INSTANCE.copyEvent(existingEvent);
            } else {
                eventBuilder = CalendarEventFactory.INSTANCE.applyRecipe(host.getRecipe());
            }

            eventBuilder.setDate(selectedDate);
            CalendarEvent event = eventBuilder.buildEvent();

            Object existingModel = ListOperations.buildCalendarDescriptor(event, MealPlanEventTable.INSTANCE);
            // The reason depends on whether ListOperations finds a model for the event: null gives
            // new-event, anything else gives update-event.
            String updateReason = existingModel == null ? "new-event" : "update-event";
            int requestCode = BaseTable.version;

            TagSearchHelper.runTransaction(true, new EventIngredientTask(event, updateReason, 1));

            EntryMessages.showAddedEntriesSnackbar$default(host, DateHelper.listOf(event), 14);
        } else if ((selectDateAction != null) && (selectDateAction == 2)) {
            Intent result = new Intent();

            BaseItem currentEvent = host.getCalendarEvent();

            result.putExtra("com.lorribex.anylist.serialized_event", currentEvent.toBytes());

            AddEntriesDescriptor descriptor = new AddEntriesDescriptor(Model.PBCalendarEventType.MealPlanCalendarEvent, selectedDate, null, null, 12);
            result.putExtra("com.lorribex.anylist.add_entries_descriptor", descriptor);

            Activity activity = host.S0();
            activity.setResult(1, result);

            FragmentUtils.dismiss(host);
        } else if ((selectDateAction != null) && (selectDateAction == 3)) {
            CalendarEvent currentEvent = host.getActionEvent();
            AddEntriesDescriptor descriptor = new AddEntriesDescriptor(Model.PBCalendarEventType.MealPlanCalendarEvent, selectedDate, null, null, 12);
            MealPlanEventsFragment actionsFragment = findMealPlanActionsFragment(host.e0());
            actionsFragment.addEventForSourceEventAsLeftover(currentEvent, descriptor);
        }
    }

    /**
     * Handles the result of picking a recipe. It continues only when C is -1 and X holds an
     * Intent, and reads the chosen identifier from the recipe_id extra.
     */
    @Override
    public void l(Object result) {
        e.a_2 activityResult = (e.a_2)result;

        Intent data = activityResult.X;
        if ((activityResult.C != -1) || (data == null)) {
            return;
        }

        String newRecipeId = data.getStringExtra("com.lorribex.anylist.recipe_id");

        RecipeDetailFragment host = this.host;
        CalendarEvent currentEvent = host.getCalendarEvent();
        // When the host shows a calendar event, replacing its recipe needs the user to confirm.
        // Otherwise the swap is handed off at once.
        if (currentEvent != null) {
            String alertTitle = host.l0(R.string.replace_meal_plan_recipe_alert_title);

            String alertMessage = host.l0(R.string.replace_meal_plan_recipe_alert_message);

            // Checks the current recipe's non-heading ingredients against the current shopping
            // list and stops at the first one isNeededFor reports. With no current list, the flag
            // stays false.
            boolean recipeHasItemsOnShoppingList = false;
            ShoppingListWrapper list = Accounts.currentShoppingList();
            if (list != null) {
                Recipe currentRecipe = host.getRecipe();
                for (Model.PBIngredient ingredient : (List<Model.PBIngredient>) currentRecipe.getIngredients()) {
                    if (ingredient.getIsHeading()) {
                        continue;
                    }
                    recipeHasItemsOnShoppingList = list.isNeededFor(ingredient, currentRecipe, currentEvent);
                    if (recipeHasItemsOnShoppingList) {
                        break;
                    }
                }
            }

            // The extra text about removing ingredients is added after a blank line, and only when
            // an ingredient was found on the list.
            if (recipeHasItemsOnShoppingList) {
                String actionMessage = host.l0(R.string.replace_meal_plan_recipe_remove_ingredients_alert_message);

                alertMessage = e.e_2.l(alertMessage, "\n\n", actionMessage);
            }

            Context alertContext = host.U0();
            CharSequence actionTitle = host.n0(R.string.replace_button_title);

            // The replace button runs UiActionLambda with 25, the host and the new identifier. The
            // cancel button gets no handler.
            UiActionLambda actionHandler = new UiActionLambda(25, host, newRecipeId);
            CharSequence cancelTitle = host.n0(R.string.dont_replace_title);

            DialogHelper.showConfirmation(alertContext, alertTitle, alertMessage, actionTitle, actionHandler, cancelTitle, null, 96);
        } else {
            // Without an event, the replacement goes to ExecutorHolder.monitor with zero delay
            // instead of being called directly here.
            ExecutorHolder.monitor.runAfter(new ViewPostRunnable(24, host, newRecipeId), 0L);
        }
    }

    /**
     * Dispatches toolbar actions. It returns false only when a meal plan action runs with no
     * current user. Every other path returns true, including unknown item ids and early exits.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        RecipeDetailFragment host = this.host;
        switch (item.getItemId()) {
            // Edit opens the recipe editor for the existing recipe. It passes the serialized
            // proto, is_new_recipe set to false, and the identifiers of every collection that
            // contains the recipe.
            case R.id.edit_recipe_action:
                Recipe recipe = host.getRecipe();
                ArrayList<RecipeCollectionModel> collections = recipe.getListsWithRecipe();
                ArrayList collectionIDs = new ArrayList(ne.k_2.h(collections, 10));
                Iterator<RecipeCollectionModel> it = collections.iterator();
                while (it.hasNext()) {
                    RecipeCollectionModel collection = it.next();
                    collectionIDs.add(collection.getIdentifier());
                }

                BaseItem currentRecipe = host.getRecipe();

                Bundle args = new Bundle();
                args.putByteArray("com.lorribex.anylist.serialized_recipe_pb", currentRecipe.toBytes());
                args.putBoolean("com.lorribex.anylist.is_new_recipe", false);
                args.putStringArray("com.lorribex.anylist.recipe_collection_ids", (String[])collectionIDs.toArray(new String[0]));

                Context context = host.U0();

                Intent intent = RecipeIntents.newRecipeIntent(context, args);
                host.a1(intent, null);
                break;

            case R.id.duplicate_recipe_action:
                UserDefaults defaultContainer = UserDefaults.shared;
                // A stored limit of zero or less means no limit. For example, with a limit of 50,
                // holding 50 recipes shows the limit alert, while holding 49 duplicates the
                // recipe.
                int maxRecipeCount = defaultContainer.getInt("ALRecipeDataMaxRecipeCountKey");

                RecipeCollectionStore store = RecipeCollectionStore.INSTANCE;
                // Counts every recipe identifier in the store, not just those in one collection.
                int recipeCount = store.getAllRecipes().getRecipeIds().size();

                if ((maxRecipeCount > 0) && (recipeCount >= maxRecipeCount)) {
                    DialogHelper.showRecipeLimitAlert(host.U0(), null, new DeferredRecipeAction(host, 3));
                } else {
                    host.duplicateRecipe();
                }

                break;

            case R.id.add_to_calendar_action:
                // Opens the date picker with type 1, which a handles.
                host.showSelectDate(1);
                break;

            case R.id.share_recipe_action:
                // Share always passes the recipe identifier. The event descriptor, serialized to
                // bytes, is added only when the host has one.
                String mRecipeId = host.getRecipeId();
                AbstractMessageLite<?, ?> descriptor = host.getEventDescriptor();

                Bundle options = GroceryHelpers.bundleOf("com.lorribex.anylist.recipe_id", mRecipeId);
                if (descriptor != null) {
                    options.putByteArray("com.lorribex.anylist.event_descriptor", descriptor.toByteArray());
                }

                Context context2 = host.U0();

                Intent intent2 = b5_2.b(context2, af.s_2.a(ShareRecipeFragment.class), options);
                host.a1(intent2, null);
                break;

            case R.id.pin_entry_action:
                // Pin, queue and leftovers-to-queue all share one gate. With no current user, a
                // failure is logged and false is returned. A user without a subscription sees the
                // upgrade alert. Only subscribers reach the meal plan change.
                if (CurrentUser.user != null) {
                    if (!CurrentUser.isSubscribed()) {
                        DialogHelper.showUpgradeAlert(host.U0());
                    } else {
                        MealPlanEventsFragment eventsFragment = findMealPlanActionsFragment(host.e0());
                        CalendarEvent currentEvent = host.getActionEvent();
                        // Uses a descriptor of the favorite type. If it already holds an entry for
                        // this recipe's identifier, the user is asked through
                        // showAddingEntryDialog. Otherwise the event is added with a new
                        // descriptor built from the same arguments.
                        AddEntriesDescriptor descriptor2 = new AddEntriesDescriptor(Model.PBCalendarEventType.MealPlanFavoriteEvent, null, null, null, 14);

                        String recipeID = host.getRecipeId();
                        CalendarEvent existingEvent = descriptor2.findEntryById(recipeID);
                        if (existingEvent != null) {
                            eventsFragment.showAddingEntryDialog(currentEvent, descriptor2, existingEvent);
                        } else {
                            eventsFragment.addEventForSourceEvent(currentEvent, new AddEntriesDescriptor(Model.PBCalendarEventType.MealPlanFavoriteEvent, null, null, null, 14));
                        }

                        break;
                    }
                } else {
                    Logger2.logFailure("currentUser should only be called when a user exists (check currentUserExists property)");
                    return false;
                }

                break;

            case R.id.add_to_queue_action:
                if (CurrentUser.user != null) {
                    if (!CurrentUser.isSubscribed()) {
                        DialogHelper.showUpgradeAlert(host.U0());
                    } else {
                        MealPlanEventsFragment eventsFragment = findMealPlanActionsFragment(host.e0());
                        CalendarEvent currentEvent = host.getActionEvent();
                        // Same steps as pinning, but with the queue event type, and descriptor3
                        // itself is used when adding.
                        AddEntriesDescriptor descriptor3 = new AddEntriesDescriptor(Model.PBCalendarEventType.MealPlanQueueEvent, null, null, null, 14);

                        String recipeID2 = host.getRecipeId();
                        CalendarEvent existingEvent2 = descriptor3.findEntryById(recipeID2);

                        if (existingEvent2 != null) {
                            eventsFragment.showAddingEntryDialog(currentEvent, descriptor3, existingEvent2);
                        } else {
                            eventsFragment.addEventForSourceEvent(currentEvent, descriptor3);
                        }

                        break;
                    }
                } else {
                    Logger2.logFailure("currentUser should only be called when a user exists (check currentUserExists property)");
                    return false;
                }

                break;

            case R.id.plan_leftovers_add_to_queue_action:
                if (CurrentUser.user != null) {
                    if (!CurrentUser.isSubscribed()) {
                        DialogHelper.showUpgradeAlert(host.U0());
                    } else {
                        // Adds the action event to the queue as a leftover. Unlike the queue case
                        // above, it does not first look for an existing entry.
                        AddEntriesDescriptor descriptor4 = new AddEntriesDescriptor(Model.PBCalendarEventType.MealPlanQueueEvent, null, null, null, 14);
                        CalendarEvent currentEvent = host.getActionEvent();
                        MealPlanEventsFragment eventsFragment = findMealPlanActionsFragment(host.e0());
                        eventsFragment.addEventForSourceEventAsLeftover(currentEvent, descriptor4);
                        break;
                    }
                } else {
                    Logger2.logFailure("currentUser should only be called when a user exists (check currentUserExists property)");
                    return false;
                }

                break;

            case R.id.plan_leftovers_add_to_calendar_action:
                // Leftovers on a specific date go through the picker with type 3, which a handles.
                host.showSelectDate(3);
                break;

            case R.id.change_date_action:
                CalendarEvent calendarEvent = host.getCalendarEvent();
                // Change date needs a calendar event. Without one, the click does nothing and true
                // is still returned.
                if (calendarEvent != null) {
                    host.showSelectDate(0);
                }

                break;

            // Chooses the confirmation text by the kind of event the view model holds. A list
            // event names its template, a label event uses the queue text, a pinned event uses the
            // pinned text, and any other event uses the calendar text.
            case R.id.remove_entry_action:
                CharSequence message;
                CalendarEventViewModel viewModel = host.mViewModel;
                if (viewModel == null) {
                    af.k_2.f("mViewModel");
                    throw null;
                }

                CalendarEvent calendarEvent2 = viewModel.calendarEvent;
                if ((calendarEvent2 != null) && calendarEvent2.isListEvent()) {
                    CalendarEvent currentEvent = host.getCalendarEvent();
                    CalendarEventRecord existingEvent = (currentEvent instanceof CalendarEventRecord) ? (CalendarEventRecord)currentEvent : null;

                    // If the host's event for a list event is not a CalendarEventRecord, or its
                    // template is not found, the call returns true without showing a dialog.
                    if (existingEvent == null) {
                        return true;
                    }

                    MealPlanTemplatesSyncable templatesStore = MealPlanTemplatesSyncable.INSTANCE;
                    String identifier = existingEvent.getTemplateId();

                    MealPlanTemplate template = (MealPlanTemplate)templatesStore.findById(identifier);
                    if (template == null) {
                        return true;
                    }

                    message = ResourceStrings.formatHtml(new Object[]{template.getName()}, R.string.confirm_remove_from_template_name_message);
                } else {
                    CalendarEventViewModel listViewModel = host.mViewModel;
                    if (listViewModel == null) {
                        af.k_2.f("mViewModel");
                        throw null;
                    }

                    CalendarEvent calendarEvent3 = listViewModel.calendarEvent;
                    if ((calendarEvent3 != null) && calendarEvent3.isLabelEvent()) {
                        message = host.l0(R.string.confirm_remove_from_queue_message);
                    } else {
                        CalendarEventViewModel parentViewModel = host.mViewModel;
                        if (parentViewModel == null) {
                            af.k_2.f("mViewModel");
                            throw null;
                        }

                        if (parentViewModel.isPinned()) {
                            message = host.l0(R.string.confirm_remove_from_pinned_entries_message);
                        } else {
                            message = host.l0(R.string.confirm_remove_from_calendar_message);
                        }
                    }
                }

                Context context3 = host.U0();
                String string = host.l0(R.string.remove_button_title);

                // The remove button runs DeferredRecipeAction with 2 once the user confirms.
                DialogHelper.showDestructiveConfirmation(context3, null, message, string, new DeferredRecipeAction(host, 2), 16);
                break;
        }

        return true;
    }

    // Returns the meal plan actions fragment, adding it to the manager first if it is not attached yet.
    private static MealPlanEventsFragment findMealPlanActionsFragment(q2.s0_2 fragmentManager) {
        MealPlanEventsFragment actionsFragment = null;
        // Looks up the fragment by the same tag used when adding it below, so later calls reuse
        // it. An object with that tag but a different type counts as absent, and a second fragment
        // is added.
        q2.a0_2 existingFragment = fragmentManager.E("MealPlanActionsFragment");
        if (existingFragment instanceof MealPlanEventsFragment) {
            actionsFragment = (MealPlanEventsFragment) existingFragment;
        }
        if (actionsFragment == null) {
            actionsFragment = new MealPlanEventsFragment();
            q2.a_2 transaction = new q2.a_2(fragmentManager);
            transaction.j(0, actionsFragment, "MealPlanActionsFragment", 1);
            // Now, as the caller hands the entry to it at once (it needs its activity then).
            transaction.transaction.commitNow();
        }
        return actionsFragment;
    }
}
