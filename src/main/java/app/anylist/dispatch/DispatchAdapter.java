/*
 * Routes UI callbacks from meal-plan, recipe and ingredient screens to per-screen handlers. One
 * adapter object carries an integer kind that picks the handler and two payload objects that
 * supply the screen and the item acted on. The calendar callback keeps the fragment's selected
 * date inside the page the calendar view shows, in month or week layout, and refreshes the day
 * header on every call. The menu callback switches on kind, casts the payloads and then switches
 * on the clicked item id; most branches either open a dialog or screen with serialized data in a
 * Bundle, or run a model change inside a transaction and show a snackbar. The billing callback
 * acts only for kind 19 and launches a purchase on the UI thread.
 */
package app.anylist.dispatch;

import androidx.appcompat.widget.Toolbar;
import calendar.CalendarUpdateListener;
import ui.FragmentCallbackLambda;
import app.ui.NavigationFragment;
import app.ui.UiActionLambda;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.view.MenuItem;


import com.google.android.gms.internal.measurement.b5_2;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.prolificinteractive.materialcalendarview.ALCalendarView;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.BaseNavigationActivity;

import app.shopping.EntryMessages;
import listutil.SingletonLists;

import app.mealplan.BaseMealPlanCalendarFragment;
import app.mealplan.EditCalendarEventItemFragment;
import app.mealplan.MealPlanCalendarFragment;
import app.mealplan.MealPlanEventsFragment;
import app.mealplan.MealPlanIdeasFragment;
import app.mealplan.MealPlanNoteDetailFragment;
import app.mealplan.MealPlanPinnedEntriesFragment;
import app.mealplan.MealPlanQueueFragment;
import app.mealplan.MealPlanSearchFragment;
import app.mealplan.MealPlanTemplateFragment;
import app.mealplan.SelectDatesDialogFragment;

import helpers.DateRanges;
import helpers.DialogHelper;
import helpers.FragmentUtils;
import app.util2.DateConverter;
import app.util2.UuidStrings;

import app.recipe.ui.EditIngredientsFragment;
import app.recipe.ui.RecipeCollectionFragment;
import app.recipe.ui.RecipeIntents;


import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;


import calendar.CalendarDay;


import pcov.proto.Model;

import app.core.AddEntriesDescriptor;
import app.core.BaseTable;
import app.core.CalendarEvent;
import app.core.CalendarEventStore;
import app.core.MealPlanTemplate;
import app.core.Recipe;
import app.core.RecipeCollectionModel;
import app.core.TagSearchHelper;



import app.search.CalendarUtils;
import app.search.ResourceStrings;


import app.sync2.CalendarEventOrdering;
import app.sync2.CreateItemTask;
import app.sync2.OrderedListTask;

import logging.Logger2;
import kotlin.collections.EmptyList;
import collections.CollectionUtils2;
import collections.ListUtils;
import app.list.display.MealPlanCalendarLayout;
import app.list.display.MealPlanEventListType;
import app.list.display.ExecutorHolder;
import app.list.display.UpdateMode;
import account.CurrentUser;
import app.picker.DatePickerArgs;
import runtime.ClassMappings;
import checks.Preconditions;
import lazy.LazyValue;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import fragments.FragmentTransactionRecord;
import views.SignatureEncoder;
import text.StringJoiner;

/**
* Shared implementation of several callback interfaces; {@code kind} selects the behaviour.
*/
public final class DispatchAdapter implements CalendarUpdateListener, w3.j_2 {

    /**
     * Selects the handler: onMenuItemClick handles 3 to 8 and 10 by name and sends any other value
     * to the recipe-collection handler, c acts only on 19, and onCalendarUpdated does not read it.
     */
    public final int kind;
    /**
     * First payload, usually the fragment that owns the menu; for kind 7 it is the CalendarEvent
     * instead, and for kind 19 the purchase flow parameters.
     */
    public final Object tag;
    /**
     * Second payload: the item the menu acts on, the fragment for kind 7, the calendar view for
     * the calendar callback and the activity for kind 19.
     */
    public final Object compositionData;

    /**
     * Stores the payloads without checking them against kind; a mismatch shows up only as a
     * ClassCastException when a callback fires and casts them.
     */
    public DispatchAdapter(int kind, Object tag, Object compositionData) {
        this.kind = kind;
        this.tag = tag;
        this.compositionData = compositionData;
    }

    @Override
    public void onCalendarUpdated() {
        // Reads tag and compositionData as the meal-plan calendar fragment and its calendar view
        // whatever the kind is.
        MealPlanCalendarFragment calendarFragment = (MealPlanCalendarFragment) this.tag;
        ALCalendarView calendarView = (ALCalendarView) this.compositionData;
        // While the fragment is itself changing the selection or the calendar, or is not attached,
        // all date syncing is skipped and only the header refresh at the end runs.
        if (!calendarFragment.isSyncingSelection && !calendarFragment.isUpdatingCalendar && calendarFragment.isAdded()) {
            MealPlanCalendarLayout layout = BaseMealPlanCalendarFragment.getMealPlanCalendarLayout();
            if (layout == MealPlanCalendarLayout.Month) {
                Locale locale = CalendarUtils.posixLocale;
                LocalDate currentDate = calendarView.getCurrentDate().date;
                // getClass throws a NullPointerException here if the view has no current date,
                // before the conversion runs.
                currentDate.getClass();
                Date pageDate = CalendarUtils.toDate(currentDate);
                Calendar firstVisibleDay = CalendarUtils.newCalendar(pageDate);
                // Calendar field 5 is DAY_OF_MONTH and 7 is DAY_OF_WEEK (Sunday 1 to Saturday 7),
                // so this steps back to the Sunday on or before the page date; a Wednesday (4)
                // moves back 3 days.
                firstVisibleDay.add(5, 1 - firstVisibleDay.get(7));
                // The end of the visible range starts from the month's last day; WEEK_OF_MONTH
                // (field 4) of that day decides below whether a further week is added.
                Calendar lastVisibleDay = CalendarUtils.newCalendar(DateRanges.endOfMonth(pageDate));
                // the month grid always shows six weeks
                boolean addExtraWeek = lastVisibleDay.get(4) < 6;
                // Moves forward to that week's Saturday: a last day on a Tuesday (3) gains 4 days,
                // and if it sat in week 5 or earlier the next step adds 7 more.
                lastVisibleDay.add(5, 7 - lastVisibleDay.get(7));
                if (addExtraWeek) {
                    lastVisibleDay.add(5, 7);
                }
                // Only a selection outside the first to last visible day is replaced; a selection
                // still on screen, including days of adjacent months shown in the grid, is kept.
                if (calendarFragment.selectedDate.compareTo(firstVisibleDay.getTime()) < 0
                        || calendarFragment.selectedDate.compareTo(lastVisibleDay.getTime()) > 0) {
                    // The fragment's date moves to the page date first, then the view's
                    // highlighted day is set from the fragment's selectedDate, so the view follows
                    // whatever the fragment stored.
                    calendarFragment.setMealPlanDate(pageDate);
                    calendarView.setSelectedDate(CalendarDay.from(DateConverter.toLocalDate2(calendarFragment.selectedDate)));
                    // With a selected-date event list the events are reloaded; otherwise the
                    // fragment is asked to select the date once it is ready.
                    if (BaseMealPlanCalendarFragment.getMealPlanEventListType() == MealPlanEventListType.SelectedDate) {
                        calendarFragment.reloadCalendarEvents();
                    }
                    else {
                        calendarFragment.selectDateWhenReady(calendarFragment.selectedDate, true);
                    }
                }
            }
            else {
                // Week layout: the page counts as showing startOfWeek to endOfWeek of the view's
                // current date.
                Locale locale = CalendarUtils.posixLocale;
                LocalDate currentDate = calendarView.getCurrentDate().date;
                currentDate.getClass();
                Date pageDate = CalendarUtils.toDate(currentDate);
                Date weekStart = DateRanges.startOfWeek(pageDate);
                Date weekEnd = DateRanges.endOfWeek(pageDate);
                if (calendarFragment.selectedDate.compareTo(weekStart) < 0
                        || calendarFragment.selectedDate.compareTo(weekEnd) > 0) {
                    // The flag is set around the view update so the guard at the top turns any
                    // nested call into a header refresh only; it is cleared before setMealPlanDate
                    // so later updates sync again.
                    calendarFragment.isSyncingSelection = true;
                    ALCalendarView targetView = calendarFragment.calendarView;
                    targetView.getClass();
                    ALCalendarView sourceView = calendarFragment.calendarView;
                    sourceView.getClass();
                    // Both references are the fragment's own calendar view, so this sets its
                    // selected day to the day the week page is showing.
                    targetView.setSelectedDate(sourceView.getCurrentDate());
                    calendarFragment.isSyncingSelection = false;
                    calendarFragment.setMealPlanDate(pageDate);
                    if (BaseMealPlanCalendarFragment.getMealPlanEventListType() == MealPlanEventListType.SelectedDate) {
                        calendarFragment.reloadCalendarEvents();
                    }
                    else {
                        calendarFragment.selectDateWhenReady(calendarFragment.selectedDate, true);
                    }
                }
            }
            // The header is refreshed on both paths, whether or not the selection moved.
            calendarFragment.updateSelectedDayHeader();
            return;
        }
        calendarFragment.updateSelectedDayHeader();
    }


    /**
     * Casts the payloads to the types for this kind and hands over the clicked item; a wrong
     * payload type throws ClassCastException here, before any handler runs.
     */
    public void onMenuItemClick(MenuItem menuItem) {
        Object first = this.tag;
        Object second = this.compositionData;
        switch (kind) {
            case 3: handleMenu__3(menuItem, (MealPlanIdeasFragment) first, (CalendarEvent) second); return;
            case 4: handleMenu__4(menuItem, (MealPlanNoteDetailFragment) first, (Model.PBCalendarEventListItem) second); return;
            case 5: handleMenu__5(menuItem, (MealPlanPinnedEntriesFragment) first, (CalendarEvent) second); return;
            case 6: handleMenu__6(menuItem, (MealPlanQueueFragment) first, (CalendarEvent) second); return;
            // Kind 7 stores its payloads in the opposite order: the event in tag and the search
            // fragment in compositionData.
            case 7: handleMenu__7(menuItem, (CalendarEvent) first, (MealPlanSearchFragment) second); return;
            case 8: handleMenu__8(menuItem, (MealPlanTemplateFragment) first, (String) second); return;
            case 10: handleMenu__10(menuItem, (EditIngredientsFragment) first, (Model.PBIngredient) second); return;
            // Any kind not listed, 19 included, falls through to the recipe collection handler.
            default: handleMenu__else(menuItem, (RecipeCollectionFragment) first, (Recipe) second); return;
        }
    }

    /**
     * Recipe collection row actions: edit opens the recipe editor, remove goes to the fragment's
     * bulk removal, delete asks the fragment to confirm; other ids are ignored.
     */
    private void handleMenu__else(final MenuItem menuItem,
                                  final RecipeCollectionFragment fragment,
                                  final Recipe recipe)
    {
        switch (menuItem.getItemId()) {
            case R.id.edit_recipe_action: {
                fragment.getClass();
                ArrayList collections = recipe.getCollections();
                // The identifiers of every collection holding the recipe are gathered so they
                // travel next to the serialized recipe.
                ArrayList collectionIds = new ArrayList(CollectionUtils2.collectionSizeOrDefault(collections, 10));
                int size = collections.size();
                int index = 0;
                while (index < size) {
                    Object collection = collections.get(index);
                    index++;
                    collectionIds.add(((RecipeCollectionModel) collection).getIdentifier());
                }
                Bundle bundle = new Bundle();
                // The recipe travels as bytes with the is-new flag false and the identifiers as a
                // String array; a recipe in no collection gives an empty array.
                bundle.putByteArray("com.lorribex.anylist.serialized_recipe_pb", recipe.toBytes());
                bundle.putBoolean("com.lorribex.anylist.is_new_recipe", false);
                bundle.putStringArray("com.lorribex.anylist.recipe_collection_ids",
                        (String[]) collectionIds.toArray(new String[0]));
                fragment.startActivity(RecipeIntents.newRecipeIntent(fragment.requireContext(), bundle), null);
                return;
            }
            case R.id.remove_from_collection_action: {
                // Passes a one-element identifier list to the fragment's bulk removal.
                fragment.removeRecipes(SingletonLists.of(recipe.getIdentifier()));
                return;
            }
            case R.id.delete_recipe_action: {
                fragment.confirmDeleteRecipe(recipe, false);
                return;
            }
            default: return;
        }
    }

    private void handleMenu__10(final MenuItem menuItem,
                                final EditIngredientsFragment fragment,
                                final Model.PBIngredient ingredient)
    {
        String identifier = ingredient.getIdentifier();
        identifier.getClass();
        // Looked up once by identifier; the insert actions place new rows at this index (above) or
        // the next one (below), so an ingredient at index 2 gives 2 and 3.
        int position = fragment.indexOfIngredient(identifier);
        switch (menuItem.getItemId()) {
            case R.id.convert_to_heading_action: {
                String headingIdentifier = ingredient.getIdentifier();
                headingIdentifier.getClass();
                // The convert case repeats the lookup and does nothing when the identifier is not
                // found (-1).
                int headingPosition = fragment.indexOfIngredient(headingIdentifier);
                if (headingPosition != -1) {
                    // The builder starts as a copy of the ingredient, so its identifier and other
                    // fields carry over; only the fields set or cleared below change.
                    Model.PBIngredient.Builder builder = Model.PBIngredient.newBuilder(ingredient);
                    String heading = ingredient.getQuantity();
                    heading.getClass();
                    // The heading joins the non-empty parts in the order quantity, name, note,
                    // with a space before the name and ", " before the note only when earlier text
                    // exists, so a note alone gets no leading separator.
                    if (heading.length() > 0) {
                        heading = StringJoiner.join("", ingredient.getQuantity());
                    }
                    else {
                        heading = "";
                    }
                    String part = ingredient.getName();
                    part.getClass();
                    if (part.length() > 0) {
                        if (heading.length() > 0) {
                            heading = heading + " ";
                        }
                        heading = SignatureEncoder.append(heading, ingredient.getName());
                    }
                    part = ingredient.getNote();
                    part.getClass();
                    if (part.length() > 0) {
                        if (heading.length() > 0) {
                            heading = heading + ", ";
                        }
                        heading = SignatureEncoder.append(heading, ingredient.getNote());
                    }
                    // Quantity, note and raw ingredient are cleared because their text now lives
                    // in the heading name.
                    builder.setIsHeading(true);
                    builder.setName(heading);
                    builder.clearQuantity();
                    builder.clearNote();
                    builder.clearRawIngredient();
                    ArrayList ingredients = fragment.ingredients;
                    // The code never continues with a null list: the helper call is followed by
                    // throw null.
                    if (ingredients == null) {
                        Preconditions.throwUninitialized("mIngredients");
                        throw null;
                    }
                    GeneratedMessageLite message = builder.build();
                    message.getClass();
                    // Replaces the row in place at the same index, so list order is kept, then
                    // refreshes the adapter to show it.
                    ingredients.set(headingPosition, message);
                    fragment.refreshAdapter();
                    return;
                }
                return;
            }
            case R.id.delete_ingredient_action: {
                LazyValue appLabel = ResourceStrings.appLabel;
                Object[] formatArgs = new Object[1];
                (formatArgs[0] = ingredient.getName()).getClass();
                // The ingredient name fills the placeholder of an HTML-formatted confirmation
                // message.
                Spanned message = ResourceStrings.getHtmlString(formatArgs, R.string.confirm_delete_placeholder_message);
                Context context = fragment.requireContext();
                String buttonText = fragment.getString(R.string.delete);
                buttonText.getClass();
                // Nothing is deleted here; the UiActionLambda built with code 23, the fragment and
                // the ingredient is handed to the confirmation alert.
                DialogHelper.showConfirmationAlert(context, null, message, buttonText, new UiActionLambda(23, fragment, ingredient), 16);
                return;
            }
            case R.id.edit_ingredient_action: {
                fragment.showEditIngredientUI(ingredient);
                return;
            }
            case R.id.insert_heading_above_action: {
                fragment.showAddHeading(position);
                return;
            }
            case R.id.insert_heading_below_action: {
                fragment.showAddHeading(position + 1);
                return;
            }
            case R.id.insert_ingredients_above_action: {
                fragment.showAddIngredients(position);
                return;
            }
            case R.id.insert_ingredients_below_action: {
                fragment.showAddIngredients(position + 1);
                return;
            }
            default: {
                return;
            }
        }
    }

    private void handleMenu__3(final MenuItem menuItem,
                               final MealPlanIdeasFragment fragment,
                               final CalendarEvent calendarEvent)
    {
        EmptyList emptyList = EmptyList.INSTANCE;
        switch (menuItem.getItemId()) {
            case R.id.add_to_calendar_action: {
                fragment.getClass();
                // A missing user is reported through Logger2.fail and nothing opens; a user
                // without premium gets the premium alert instead of the picker.
                if (CurrentUser.user != null) {
                    if (!CurrentUser.isPremiumUser()) {
                        DialogHelper.showPremiumRequiredAlert(fragment.requireContext());
                    } else {
                        Bundle bundle = new Bundle();
                        // The whole event is serialized into the request bundle, and the result
                        // key ties the picker's answer back to the ideas screen; the date list
                        // starts empty.
                        bundle.putByteArray("com.lorribex.anylist.source_event_key", calendarEvent.toBytes());
                        Bundle arguments = DatePickerArgs.create(bundle,
                                "com.lorribex.anylist.meal_plan_ideas.select_date_result", emptyList, false);
                        SelectDatesDialogFragment selectDateFragment = new SelectDatesDialogFragment();
                        selectDateFragment.setArguments(arguments);
                        // Shown under the SELECT_DATE_FRAGMENT tag.
                        fragment.showFragment(selectDateFragment, "SELECT_DATE_FRAGMENT");
                    }
                } else {
                    Logger2.fail("currentUser should only be called when a user exists (check currentUserExists property)");
                }
                return;
            }
            case R.id.add_to_queue_action: {
                fragment.addEventToQueue(calendarEvent);
                return;
            }
            default: return;
        }
    }

    private void handleMenu__4(MenuItem menuItem,
                               final MealPlanNoteDetailFragment fragment,
                               final Model.PBCalendarEventListItem calendarEventListItem)
    {
        switch (menuItem.getItemId()) {
            case R.id.edit_event_list_item_action: {
                // The editor receives the item, the descriptor of its parent event, is-new false
                // and the editing behavior; the two getClass calls make a null item or mode fail
                // before the bundle is built.
                AbstractMessageLite eventDescriptor = fragment.getEvent().getDescriptor();
                UpdateMode mode = fragment.editingBehavior;
                calendarEventListItem.getClass();
                mode.getClass();
                Bundle editBundle = new Bundle();
                editBundle.putByteArray("com.lorribex.anylist.serialized_item_pb", calendarEventListItem.toByteArray());
                editBundle.putByteArray("com.lorribex.anylist.serialized_event_descriptor_pb", eventDescriptor.toByteArray());
                editBundle.putBoolean("com.lorribex.anylist.is_new_item", false);
                editBundle.putSerializable("com.lorribex.anylist.model_editing_behavior", mode);
                Context context = fragment.requireContext();
                int navigationFlags = BaseNavigationActivity.navigationFlags;
                // The intent targets the item editor class and carries the bundle above.
                Intent intent = b5_2.b(context, ClassMappings.toClassRef(EditCalendarEventItemFragment.class), editBundle);
                // In Live mode the editor is started plainly; in any other mode it is launched
                // through the fragment's selectDateLauncher.
                if (fragment.editingBehavior == UpdateMode.Live) {
                    fragment.startActivity(intent, null);
                } else {
                    fragment.launchActivity(intent, fragment.selectDateLauncher, null);
                }
                return;
            }
            case R.id.remove_event_list_item_action:
                fragment.removeEventListItem(calendarEventListItem);
                return;
            default:
        }
    }

    private void handleMenu__5(final MenuItem menuItem,
                               final MealPlanPinnedEntriesFragment fragment,
                               final CalendarEvent calendarEvent)
    {
        EmptyList emptyList = EmptyList.INSTANCE;
        switch (menuItem.getItemId()) {
            case R.id.add_to_calendar_action: {
                fragment.getClass();
                Bundle bundle = new Bundle();
                // Unlike the ideas screen, only the event's identifier is sent with the request,
                // under a result key of its own.
                bundle.putString("com.lorribex.anylist.source_event_id", calendarEvent.getIdentifier());
                Bundle arguments = DatePickerArgs.create(bundle,
                        "com.lorribex.anylist.meal_plan_pinned_entries.select_date_result", emptyList, false);
                SelectDatesDialogFragment selectDateFragment = new SelectDatesDialogFragment();
                selectDateFragment.setArguments(arguments);
                fragment.showDialog(selectDateFragment, "SELECT_DATE_FRAGMENT");
                return;
            }
            case R.id.add_to_queue_action: {
                fragment.addToQueue(calendarEvent);
                return;
            }
            case R.id.remove_pinned_entry_action: {
                fragment.getClass();
                List eventIds = SingletonLists.of(calendarEvent.getIdentifier());
                int schemaVersion = BaseTable.schemaVersion;
                // Runs a CreateItemTask over the one identifier inside a transaction, then shows
                // the removed-entry snackbar with a callback bound to this fragment and code 5.
                TagSearchHelper.runInTransaction(true, new CreateItemTask(eventIds, 1));
                // The cast requires the pinned-entries fragment to be a ViewHost.
                EntryMessages.showRemovedEntrySnackbar((app.ui.ViewHost) fragment, calendarEvent, new FragmentCallbackLambda(fragment, 5));
                return;
            }
            default: return;
        }
    }

    private void handleMenu__6(MenuItem menuItem,
                               final MealPlanQueueFragment mealPlanQueueFragment,
                               final CalendarEvent calendarEvent)
    {
        switch (menuItem.getItemId()) {
            case R.id.move_to_calendar: {
                // Passes a one-element identifier list to the fragment's date picker.
                mealPlanQueueFragment.showSelectDateFragment(SingletonLists.of(calendarEvent.getIdentifier()));
                return;
            }
            case R.id.move_to_top_of_queue: {
                String id = calendarEvent.getIdentifier();
                // Takes the event out of the stored sort order, then confirms with a moved-to-top
                // snackbar.
                CalendarEventOrdering.removeEventFromSortOrder(id);
                EntryMessages.showMovedToTopSnackbar(mealPlanQueueFragment, calendarEvent);
                return;
            }
            case R.id.remove_from_queue: {
                List eventIds = SingletonLists.of(calendarEvent.getIdentifier());
                int schemaVersion = BaseTable.schemaVersion;
                // Same removal path as pinned entries, with callback code 6.
                TagSearchHelper.runInTransaction(true, new CreateItemTask(eventIds, 1));
                EntryMessages.showRemovedEntrySnackbar(mealPlanQueueFragment, calendarEvent, new FragmentCallbackLambda(mealPlanQueueFragment, 6));
                return;
            }
            default: return;
        }
    }

    private void handleMenu__7(final MenuItem menuItem,
                               final CalendarEvent calendarEvent,
                               final MealPlanSearchFragment searchFragment)
    {
        MealPlanCalendarFragment calendarFragment = null;
        MealPlanEventsFragment actionsFragment = null;
        switch (menuItem.getItemId()) {
            // Goes to the date only when the root fragment of the navigation stack is the calendar;
            // otherwise this does nothing.
            case R.id.go_to_date_action: {
                // An event with no parseable date does nothing.
                Date date = calendarEvent.parseDate();
                if (date != null) {
                    NavigationFragment navigationFragment = FragmentUtils.requireNavigationFragment(searchFragment);
                    ArrayList fragmentStack = navigationFragment.fragmentStack;
                    // Only the root of the stack is checked; a calendar fragment deeper in the
                    // stack is not used.
                    Object rootFragment = ListUtils.firstOrNull(fragmentStack);
                    if (rootFragment instanceof MealPlanCalendarFragment) {
                        calendarFragment = (MealPlanCalendarFragment) rootFragment;
                    }
                    if (calendarFragment != null) {
                        // Pops back to the root only when other fragments sit above it, then sets
                        // the date with false.
                        if (fragmentStack.size() > 1) {
                            navigationFragment.popToRoot(false);
                        }
                        calendarFragment.setCalendarDate(date, false);
                    }
                }
                return;
            }
            case R.id.move_to_date_action: {
                // Move and copy share one dialog, told apart by the second argument, 0 and 1.
                searchFragment.showSelectDateDialog(calendarEvent, 0);
                return;
            }
            case R.id.copy_to_date_action: {
                searchFragment.showSelectDateDialog(calendarEvent, 1);
                return;
            }
            case R.id.pin_entry_action: {
                searchFragment.getClass();
                if (CurrentUser.user != null) {
                    if (!CurrentUser.isPremiumUser()) {
                        DialogHelper.showPremiumRequiredAlert(searchFragment.requireContext());
                    } else {
                        // Pin and queue share a helper fragment found by tag in the child manager;
                        // it is created and committed with commitNow, so it is attached before an
                        // entry is added, and later clicks reuse it.
                        FragmentManager fragmentManager = searchFragment.getChildFragmentManager();
                        fragmentManager.getClass();
                        Fragment existing = fragmentManager.findFragmentByTag("MealPlanActionsFragment");
                        if (existing instanceof MealPlanEventsFragment) {
                            actionsFragment = (MealPlanEventsFragment) existing;
                        }
                        if (actionsFragment == null) {
                            actionsFragment = new MealPlanEventsFragment();
                            FragmentTransactionRecord transaction = new FragmentTransactionRecord(fragmentManager);
                            transaction.add(0, actionsFragment, "MealPlanActionsFragment", 1);
                            transaction.commitNow();
                        }
                        Model.PBCalendarEventType eventType;
                        // A favorite-type descriptor checks for an existing entry for this event;
                        // a match is replaced, otherwise the event is added with a fresh
                        // descriptor of the same type.
                        AddEntriesDescriptor descriptor = new AddEntriesDescriptor(eventType = Model.PBCalendarEventType.MealPlanFavoriteEvent,
                                null, null, null, 14);
                        CalendarEvent existingEntry = descriptor.findExistingEntry(calendarEvent);
                        if (existingEntry != null) {
                            actionsFragment.addEntryReplacingExisting(calendarEvent, descriptor, existingEntry);
                        } else {
                            actionsFragment.addEntry(calendarEvent, new AddEntriesDescriptor(eventType, null, null, null, 14));
                        }
                    }
                } else {
                    Logger2.fail("currentUser should only be called when a user exists (check currentUserExists property)");
                }
                return;
            }
            case R.id.add_to_queue_action: {
                searchFragment.getClass();
                if (CurrentUser.user != null) {
                    if (!CurrentUser.isPremiumUser()) {
                        DialogHelper.showPremiumRequiredAlert(searchFragment.requireContext());
                    } else {
                        FragmentManager fragmentManager = searchFragment.getChildFragmentManager();
                        fragmentManager.getClass();
                        Fragment existing = fragmentManager.findFragmentByTag("MealPlanActionsFragment");
                        if (existing instanceof MealPlanEventsFragment) {
                            actionsFragment = (MealPlanEventsFragment) existing;
                        }
                        if (actionsFragment == null) {
                            actionsFragment = new MealPlanEventsFragment();
                            FragmentTransactionRecord transaction = new FragmentTransactionRecord(fragmentManager);
                            transaction.add(0, actionsFragment, "MealPlanActionsFragment", 1);
                            transaction.commitNow();
                        }
                        // Same flow with the queue type, reusing the one descriptor on both paths.
                        AddEntriesDescriptor descriptor = new AddEntriesDescriptor(Model.PBCalendarEventType.MealPlanQueueEvent,
                                null, null, null, 14);
                        CalendarEvent existingEntry = descriptor.findExistingEntry(calendarEvent);
                        if (existingEntry != null) {
                            actionsFragment.addEntryReplacingExisting(calendarEvent, descriptor, existingEntry);
                        } else {
                            actionsFragment.addEntry(calendarEvent, descriptor);
                        }
                    }
                } else {
                    Logger2.fail("currentUser should only be called when a user exists (check currentUserExists property)");
                }
                return;
            }
            default: return;
        }
    }

    private void handleMenu__8(final MenuItem menuItem,
                               final MealPlanTemplateFragment mealPlanTemplateFragment,
                               final String identifier)
    {
        switch (menuItem.getItemId()) {
            case R.id.add_day_before_action: {
                MealPlanTemplate template = mealPlanTemplateFragment.getTemplate();
                if (template != null) {
                    List dayIds = template.getDayIds();
                    // The day list is copied, the new order is built on the copy, and then it is
                    // written back in one ordered-list transaction.
                    ArrayList updatedDayIds = new ArrayList(dayIds);
                    int position = updatedDayIds.indexOf(identifier);
                    // An identifier no longer in the template does nothing.
                    if (position != -1) {
                        UUID uuid = UUID.randomUUID();
                        uuid.getClass();
                        // Inserting at the day's index puts the new day before it: days [A, B, C]
                        // with B at 1 give [A, new, B, C]; the after case inserts at 2 for [A, B,
                        // new, C].
                        updatedDayIds.add(position, UuidStrings.toUnhyphenatedString(uuid));
                        String templateId = template.getIdentifier();
                        int schemaVersion = BaseTable.schemaVersion;
                        TagSearchHelper.runInTransaction(true, new OrderedListTask(templateId, updatedDayIds, 4));
                    }
                }
                return;
            }
            case R.id.add_day_after_action: {
                MealPlanTemplate template = mealPlanTemplateFragment.getTemplate();
                if (template != null) {
                    List dayIds = template.getDayIds();
                    ArrayList updatedDayIds = new ArrayList(dayIds);
                    int position = updatedDayIds.indexOf(identifier);
                    if (position != -1) {
                        UUID uuid = UUID.randomUUID();
                        uuid.getClass();
                        updatedDayIds.add(position + 1, UuidStrings.toUnhyphenatedString(uuid));
                        String templateId = template.getIdentifier();
                        int schemaVersion = BaseTable.schemaVersion;
                        TagSearchHelper.runInTransaction(true, new OrderedListTask(templateId, updatedDayIds, 4));
                    }
                }
                return;
            }
            case R.id.remove_day_action: {
                MealPlanTemplate template = mealPlanTemplateFragment.getTemplate();
                if (template == null) {
                    return;
                }

                int position = template.getDayIds().indexOf(identifier);
                if (position == -1) {
                    return;
                }

                CalendarEventStore.INSTANCE.getClass();
                identifier.getClass();
                // Finds the calendar events linked to this template day; a day with none is
                // removed without asking.
                Collection calendarEvents = CalendarEventStore.INSTANCE.queryObjects("templateDayId = ?", new String[]{identifier}, false);
                if (calendarEvents.size() == 0) {
                    mealPlanTemplateFragment.removeTemplateEntry(identifier);
                    return;
                }

                Object[] messageArgs = new Object[1];
                Object[] titleArgs = new Object[1];
                // Both strings show a 1-based day number, so the third day (index 2) reads 3, and
                // the message picks its plural form from the event count, e.g. 2 events.
                int dayNumber = position + 1;
                titleArgs[0] = dayNumber;
                String title = mealPlanTemplateFragment.formatString(titleArgs, R.string.confirm_remove_day_title);
                title.getClass();
                LazyValue appLabel = ResourceStrings.appLabel;
                int eventCount = calendarEvents.size();
                messageArgs[0] = dayNumber;
                Spanned message = ResourceStrings.getHtmlQuantityString(R.plurals.confirm_remove_day_msg, eventCount, messageArgs);
                Context context = mealPlanTemplateFragment.requireContext();
                String buttonText = mealPlanTemplateFragment.getString(R.string.remove);
                buttonText.getClass();
                DialogHelper.showConfirmationAlert(context, title, message, buttonText,
                        new UiActionLambda(19, mealPlanTemplateFragment, identifier), 16);
                return;
            }
            default: return;
        }
    }

    /**
     * Kind 19 (PurchaseFlowTask): the user's subscriptions are known, so the purchase flow that
     * was prepared (tag, the flow parameters) is launched from the activity (compositionData).
     */
    @Override
    public void c(w3.e_2 result, List purchases) {
        // Every other kind returns here without reading the payloads.
        if (this.kind != 19) {
            return;
        }
        s.g_2 flow = (s.g_2) this.tag;
        android.app.Activity activity = (android.app.Activity) this.compositionData;
        w3.b_2 client = billing.purchase.BillingClientHolder.billingClient;
        // Without a billing client the failure is logged and nothing is launched.
        if (client == null) {
            Logger2.fail("mBillingClient");
            return;
        }
        // The launch runs on the UI thread, using the client and flow read above.
        activity.runOnUiThread(() -> client.b(activity, flow.l()));
    }
}
