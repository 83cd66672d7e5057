/*
 * Runs one of many small UI actions through a single zero-argument callback, with switchId
 * choosing the action. The constructor takes an untyped target and payload, and each case casts
 * them to the types it expects. The cases work on list, meal-plan, recipe and sharing fragments:
 * they reset search UI, delete or move items, queue calendar and sync tasks inside TagSearchHelper
 * transactions, call listeners held by adapters, or post a network request. Every handled case
 * returns me.l_2.a. A switchId of 2 throws IllegalStateException.
 */
package app.ui;

import android.content.Context;
import android.text.Spanned;

import app.icons.IconSetFragment;

import app.ui.lists.ActionHandler;
import app.ui.lists.CategorizeItemFragment;
import app.ui.lists.CategoryGroupEditFragment;
import app.ui.lists.EmptyHolder;
import app.ui.lists.ItemRowAdapter;
import app.ui.lists.NotificationLocationsFragment;
import app.ui.lists.ShareListFragment;
import app.ui.lists.ShareListViewModel;
import app.ui.lists.StoreListFragment;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.MainActivity;

import math.ListHelper;

import app.mealplan.BaseMealPlanCalendarFragment;
import app.mealplan.CalendarEventItemFunction2;
import app.mealplan.EventClickAction;
import app.mealplan.EventNavigator;
import app.mealplan.IdTask;
import app.mealplan.MealPlanAddEntriesFragment2;
import app.mealplan.MealPlanAddIngredientsFragment;
import app.mealplan.FeaturePromotionFragment;
import app.mealplan.MealPlanDetailFragment;
import app.mealplan.MealPlanNoteDetailFragment;
import app.mealplan.MealPlanNotesPromoFragment;
import app.mealplan.MealPlanTemplateFragment;

import helpers.FragmentUtils;
import app.search.CalendarUtils;

import app.recipe.ui.AddIngredientHandler;
import app.recipe.ui.BaseRecipeCollectionsFragment;
import app.recipe.ui.BooleanEventRelay;
import app.recipe.ui.CalendarEventViewModel;
import app.recipe.ui.DefaultEmptyState;
import app.recipe.ui.EditIngredientsFragment;
import app.recipe.ui.RecipeCollectionFragment;
import app.recipe.ui.RecipeCollectionSelectFragment;
import app.recipe.ui.RecipeDetailFragment;
import app.recipe.ui.RecipeIngredientsFragment;
import app.recipe.ui.RecipeLinkHandler;
import app.recipe.ui.RecipeLinkRequestViewModel;
import app.recipe.ui.RecipeSharingAdapter;
import app.recipe.ui.RecipeSharingFragment;
import app.recipe.ui.StopSharingConfirmAction;
import app.recipe.ui.UnitValue;

import app.recycler.MultiSelectFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;


import app.events.EventBusHolder;

import pcov.proto.Model;

import app.core.Accounts;
import app.core.CalendarEvent;
import app.core.CalendarEventBuilder;
import app.core.CalendarEventFactory;
import app.core.CalendarEventRecord;
import app.core.CalendarEventStore;
import app.core.GroceryStoreRecord;
import app.core.IngredientItemFactory;
import app.core.ListCategoryWrapper;
import app.core.ListItem;
import app.core.MealPlanEventTable;
import app.core.MealPlanTemplate;
import com.lorribex.anylist.ui.BaseNavigationActivity;
import app.core.Recipe;
import app.core.RecipeStore;
import app.core.TagSearchHelper;

import widgets.SearchBar;

import app.search.ResourceStrings;
import app.search.SearchUtils;

import app.list.display.UpdateMode;

import app.anylist.api.ApiClient;

import app.widget.FlagBuilder;

import app.sync.BatchTask;
import sync.OperationTask;

import app.sync2.CreateItemTask;
import app.sync2.ListOperations;
import app.sync2.RecipeDataListener;
import app.sync2.ShoppingListActions;
import app.sync2.ShoppingListHelper;
import app.sync2.SyncOperationTask;

/**
 * The action is fixed at construction, but target and payload are only cast when a() runs, so a
 * wrong pairing surfaces then as a ClassCastException.
 */
public final class UiActionLambda implements ze.a_2 {
    public final int switchId;
    /**
     * Holds the object being acted on, such as a fragment, adapter, search bar, date or list of
     * events, depending on switchId.
     */
    public final Object target;
    /**
     * Holds the second argument, such as a fragment, an identifier string or a protobuf record;
     * its type is also decided by switchId.
     */
    public final Object payload;

    public UiActionLambda(int switchId, Object target, Object payload) {
        this.switchId = switchId;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object a() {
        // Case 2 (a library's, which returns a built map) is in LibraryUiActionLambda.
        if (this.switchId != 2) {
            // All branches return this one value, so the result carries no information about which
            // case ran.
            me.l_2 unit = me.l_2.a;
            switch (this.switchId) {
                case 0: {
                    af.p_2 flag = (af.p_2) this.target;
                    ze.a_2 callback = (ze.a_2) this.payload;
                    // The flag is cleared before the callback runs, so the callback already sees C
                    // as false; a null callback is allowed and only the flag changes.
                    flag.C = false;
                    if (callback != null) {
                        callback.a();
                    }
                    return unit;
                }
                case 1: {
                    CharSequence invoke2 = ((SearchBar) this.target).getText();
                    // Search bar cases 1, 11, 17, 20 and 24 act only when the text is null or
                    // empty; typing anything leaves the search state alone.
                    if (invoke2 == null || invoke2.length() == 0) {
                        ((IconSetFragment) this.payload).clearSearch();
                    }
                    return unit;
                }
                case 3: {
                    ItemRowAdapter itemRowAdapter = (ItemRowAdapter) this.target;
                    GroceryStoreRecord groceryStoreRecord = (GroceryStoreRecord) this.payload;
                    ActionHandler storeIdInfoListener = (ActionHandler) itemRowAdapter.listGroupClickListener;
                    if (storeIdInfoListener == null) {
                        af.k_2.f("onDidClickShowStoreIDInfoListener");
                        // throw null raises a NullPointerException if af.k_2.f returns, so this
                        // branch never goes on with a missing listener.
                        throw null;
                    }
                    storeIdInfoListener.f(groceryStoreRecord.getStoreIdentifier());
                    return unit;
                }
                case 4: {
                    SearchBar searchEditText = (SearchBar) this.target;
                    CategorizeItemFragment categorizeItemFragment = (CategorizeItemFragment) this.payload;
                    CharSequence invoke = searchEditText.getText();
                    if (invoke == null || invoke.length() == 0) {
                        // The flag and the query are reset before updateFilteredItems, so the
                        // refilter runs against an empty query and shows the full set.
                        categorizeItemFragment.isShowingSearchUi = false;
                        categorizeItemFragment.searchQuery = "";
                        FragmentUtils.hideKeyboard(categorizeItemFragment);
                        NavigationFragment hostFragment = FragmentUtils.getHostFragment(categorizeItemFragment);
                        // The host fragment may be absent, for example when the fragment is not
                        // inside a NavigationFragment; the toolbar refresh is then skipped, but
                        // filtering still runs.
                        if (hostFragment != null) {
                            hostFragment.refreshToolbar();
                        }
                        categorizeItemFragment.updateFilteredItems(true);
                    }
                    return unit;
                }
                case 5: {
                    CategoryGroupEditFragment categoryGroupEditFragment = (CategoryGroupEditFragment) this.target;
                    ListCategoryWrapper listCategoryWrapper = (ListCategoryWrapper) this.payload;
                    // The map is keyed by identifier, so removing the same category twice keeps a
                    // single entry.
                    categoryGroupEditFragment.removedCategories.put(listCategoryWrapper.getIdentifier(), listCategoryWrapper);
                    ArrayList categories = categoryGroupEditFragment.categories;
                    // Identifiers are collected in the same order as categories, so an index found
                    // here is the matching position in categories. Example: categories [A, B, C]
                    // and removing B gives index 1, which leaves [A, C].
                    final List arrayList = new ArrayList(ne.k_2.h(categories, 10));
                    Iterator iterator2 = categories.iterator();
                    while (iterator2.hasNext()) {
                        arrayList.add(((ListCategoryWrapper) iterator2.next()).getIdentifier());
                    }
                    int index = arrayList.indexOf(listCategoryWrapper.getIdentifier());
                    // A category that is not in the list gives -1, and categories is left as it
                    // was, though it is still recorded as removed above.
                    if (index != -1) {
                        categoryGroupEditFragment.categories.remove(index);
                    }
                    if (listCategoryWrapper.getIdentifier().equals(categoryGroupEditFragment.defaultCategoryId)) {
                        // Removing the default category leaves no default, stored as an empty id.
                        categoryGroupEditFragment.defaultCategoryId = "";
                    }
                    // The adapter is rebound last, after both the list and the default id have
                    // changed.
                    categoryGroupEditFragment.bindCategoryAdapter();
                    return unit;
                }
                case 6: {
                    Model.PBNotificationLocation location = (Model.PBNotificationLocation) this.target;
                    NotificationLocationsFragment locationListFragment = (NotificationLocationsFragment) this.payload;
                    String identifier = location.getIdentifier();
                    // The list id comes from the fragment's lazy value, which is computed on first
                    // access.
                    String listId = (String) locationListFragment.locationIdLazy.getValue();
                    // The location is removed through a queued SyncOperationTask of kind 15, keyed
                    // by the list id and the location identifier.
                    TagSearchHelper.runInTransaction(true, new SyncOperationTask(listId, 15, identifier));
                    return unit;
                }
                case 7: {
                    String s2 = (String) this.target;
                    String s = (String) ((StoreListFragment) this.payload).storeListID.getValue();
                    // The target string and the store list id are passed in that order to remove
                    // the item from the store filters.
                    ShoppingListHelper.removeItemFromStoreFilters(s2, s);
                    return unit;
                }
                case 8: {
                    ShareListFragment shareListFragment = (ShareListFragment) this.target;
                    String emailAddress = (String) this.payload;
                    String trim = jf.l_2.Q(emailAddress).toString();
                    // Input is checked on the value returned by jf.l_2.Q: an empty result or one
                    // that fails SearchUtils.emailPattern does nothing, and no error is shown.
                    if (trim.length() != 0 && SearchUtils.emailPattern.matches(trim)) {
                        ShareListViewModel shareListOperator = shareListFragment.viewModel;
                        if (shareListOperator == null) {
                            af.k_2.f("mShareListOperator");
                            throw null;
                        }
                        String listId = shareListFragment.getListId();
                        // The retry count and share status are reset before shareList, so each new
                        // attempt starts from zero retries and an empty status.
                        shareListOperator.retryCount = 0;
                        shareListOperator.shareStatus.setValue(EmptyHolder.INSTANCE);
                        shareListOperator.shareList(listId, trim);
                    }
                    return unit;
                }
                case 9: {
                    ShareListFragment shareListFragment2 = (ShareListFragment) this.target;
                    Model.PBEmailUserIDPair pBEmailUserIDPair = (Model.PBEmailUserIDPair) this.payload;
                    String listId2 = shareListFragment2.getListId();
                    String email = pBEmailUserIDPair.getEmail();
                    // Sharing with the user is stopped by a kind-13 SyncOperationTask built from
                    // the list id and that user's email.
                    TagSearchHelper.runInTransaction(true, new SyncOperationTask(listId2, 13, email));
                    return unit;
                }
                case 10: {
                    Date date = (Date) this.target;
                    // Template entries are placed on consecutive days starting at the target date.
                    // Example: starting Monday with event ids [a, b, c], a's events go on Monday,
                    // b's on Tuesday and c's on Wednesday.
                    for (String str3 : (List<String>) ((MealPlanTemplate) this.payload).getEventIds()) {
                        for (CalendarEventRecord calendarEventRecord : (List<CalendarEventRecord>) CalendarEventStore.getEvents(str3)) {
                            // Each stored event is copied and then re-dated, so the template's own
                            // records are not modified.
                            CalendarEventBuilder eventBuilder = CalendarEventFactory.INSTANCE.copyEvent(calendarEventRecord);
                            eventBuilder.setDate(date);
                            CalendarEvent value = eventBuilder.buildEvent();
                            // An event with no existing calendar descriptor is queued as new;
                            // otherwise it is queued as an update.
                            String str4 = ListOperations.buildCalendarDescriptor(value, MealPlanEventTable.INSTANCE) == null
                                    ? "new-event" : "update-event";
                            ListOperations.queueCalendarTask(value, str4, true);
                        }
                        // The date advances once per template id, even if that id returned no
                        // events, so an empty entry still uses up a day.
                        date = CalendarUtils.addDays(date, 1);
                    }
                    return unit;
                }
                case 11: {
                    SearchBar searchEditText2 = (SearchBar) this.target;
                    MealPlanAddEntriesFragment2 mealPlanAddEntriesFragment = (MealPlanAddEntriesFragment2) this.payload;
                    CharSequence invoke3 = searchEditText2.getText();
                    if (invoke3 == null || invoke3.length() == 0) {
                        mealPlanAddEntriesFragment.clearSearch();
                    }
                    return unit;
                }
                case 12: {
                    MealPlanAddIngredientsFragment mealPlanAddIngredientsFragment = (MealPlanAddIngredientsFragment) this.target;
                    String str = (String) this.payload;
                    // Only events on the selected dates are considered; an empty selection adds
                    // nothing.
                    ArrayList events = mealPlanAddIngredientsFragment.getEventsForSelectedDates();
                    int size = events.size();
                    for (int i = 0; i < size; i++) {
                        CalendarEvent next = (CalendarEvent) events.get(i);
                        RecipeStore recipeStore = RecipeStore.INSTANCE;
                        Recipe value3 = (Recipe) recipeStore.getById(next.getRecipeId());
                        // Events whose recipe is not found in RecipeStore are skipped rather than
                        // failing.
                        if (value3 == null) {
                            continue;
                        }
                        for (Model.PBIngredient next2 : (List<Model.PBIngredient>) value3.getIngredients()) {
                            // Heading rows are not ingredients and are never added to the list.
                            if (next2.getIsHeading()) {
                                continue;
                            }
                            // Ingredients already on the list and not yet checked off are skipped
                            ListItem existingItem = IngredientItemFactory.INSTANCE.findItemForIngredient(next2, value3, next, str);
                            // A checked-off match is treated as absent, so the ingredient is added
                            // again; str is the target list id passed to both the lookup and the
                            // add.
                            if (existingItem != null && !existingItem.proto.getChecked()) {
                                continue;
                            }
                            ShoppingListActions.addRecipeIngredientToList(next2, value3, next, str);
                        }
                    }
                    return unit;
                }
                case 13: {
                    Collection collection = (Collection) this.target;
                    MultiSelectFragment fragment = (BaseMealPlanCalendarFragment) this.payload;
                    // The selected items are handled in one transaction, and only then is the
                    // selection mode ended.
                    TagSearchHelper.runInTransaction(true, new CreateItemTask(collection, 1));
                    fragment.finishActionMode();
                    return unit;
                }
                case 14: {
                    EventNavigator eventNavigator = (EventNavigator) this.target;
                    String str2 = (String) this.payload;
                    // The navigator is optional, but if present it must be a
                    // MealPlanDetailFragment or the cast fails.
                    if (eventNavigator != null) {
                        MealPlanDetailFragment dormalPlanDetailFragment = (MealPlanDetailFragment) eventNavigator;
                        String restorationEventLookupId = dormalPlanDetailFragment.getRestorationEventId();
                        if (restorationEventLookupId != null) {
                            CalendarEvent lookupId = (CalendarEvent) MealPlanEventTable.INSTANCE.getById(restorationEventLookupId);
                            // If the event being restored uses the recipe in question, navigation
                            // moves away with openEvent before the IdTask runs.
                            if (lookupId != null && lookupId.hasRecipe() && lookupId.getRecipeId().equals(str2)) {
                                EventNavigator.openEvent(dormalPlanDetailFragment, null, 6);
                            }
                        }
                    }
                    // The IdTask is queued whether or not a navigator was given or navigation
                    // happened.
                    TagSearchHelper.runInTransaction(true, new IdTask(str2, 6));
                    return unit;
                }
                case 15: {
                    FeaturePromotionFragment mealPlanDetailAdapter = (FeaturePromotionFragment) this.target;
                    Model.PBCalendarEventListItem pBCalendarEventListItem = (Model.PBCalendarEventListItem) this.payload;
                    CalendarEventItemFunction2 onRemoveEventListItemListener = mealPlanDetailAdapter.itemActionHandler;
                    if (onRemoveEventListItemListener == null) {
                        af.k_2.f("onRemoveEventListItemListener");
                        throw null;
                    }
                    onRemoveEventListItemListener.f(pBCalendarEventListItem);
                    return unit;
                }
                case 16: {
                    CalendarEvent calendarEvent = (CalendarEvent) this.target;
                    MealPlanNoteDetailFragment mealPlanNoteDetailFragment = (MealPlanNoteDetailFragment) this.payload;
                    String identifier2 = calendarEvent.getIdentifier();
                    // List events and other events are removed through different task types; both
                    // get the single identifier wrapped in a list.
                    if (mealPlanNoteDetailFragment.getEvent().isListEvent()) {
                        List splitIds = ListHelper.listOf(identifier2);
                        TagSearchHelper.runInTransaction(true, new BatchTask(1, splitIds));
                    }
                    else {
                        List splitIds2 = ListHelper.listOf(identifier2);
                        TagSearchHelper.runInTransaction(true, new CreateItemTask(splitIds2, 1));
                    }
                    NavigationFragment hostFragment2 = FragmentUtils.getHostFragment(mealPlanNoteDetailFragment);
                    // With more than one fragment on the host's stack, the top one is popped and
                    // the later branch is skipped.
                    if (hostFragment2 != null && hostFragment2.fragmentStack.size() > 1) {
                        hostFragment2.popFragment(true);
                    }
                    else if (mealPlanNoteDetailFragment.getActivity() instanceof BaseNavigationActivity && hostFragment2 != null
                            && af.k_2.a(ne.i.s(hostFragment2.fragmentStack), mealPlanNoteDetailFragment)) {
                        FragmentUtils.closeFragment(mealPlanNoteDetailFragment);
                    }
                    return unit;
                }
                case 17: {
                    SearchBar searchEditText2 = (SearchBar) this.target;
                    MealPlanNotesPromoFragment mealPlanNotesPromoFragment = (MealPlanNotesPromoFragment) this.payload;
                    CharSequence invoke2 = searchEditText2.getText();
                    if (invoke2 == null || invoke2.length() == 0) {
                        mealPlanNotesPromoFragment.exitSearch();
                    }
                    return unit;
                }
                case 18: {
                    ViewHost viewHost = (ViewHost) this.payload;
                    List copy = (List) this.target;
                    Iterator iterator17 = copy.iterator();
                    // Only the identifiers are handed to the task; the event objects themselves
                    // are not.
                    final ArrayList arrayList2 = new ArrayList(ne.k_2.h(copy, 10));
                    while (iterator17.hasNext()) {
                        arrayList2.add(((CalendarEvent) iterator17.next()).getIdentifier());
                    }
                    // This list starts empty and is read after the transaction; the snackbar
                    // depends on what it holds when the task finishes.
                    ArrayList arrayList3 = new ArrayList();
                    TagSearchHelper.runInTransaction(true, new OperationTask(11, arrayList2, arrayList3));
                    Spanned create;
                    // If the list is still empty, create stays null and no snackbar is shown.
                    if (arrayList3.isEmpty()) {
                        create = null;
                    }
                    else {
                        final int size = arrayList3.size();
                        // One event gives a message with its title; more give a count. Example: 3
                        // events use moved_events_to_queue with 3.
                        if (size == 1) {
                            create = ResourceStrings.getFormattedHtml(new Object[] { ((CalendarEvent) ne.i.s(arrayList3)).getDisplayTitle() }, R.string.moved_event_to_queue);
                        }
                        else {
                            create = ResourceStrings.getFormattedHtml(new Object[] { size }, R.string.moved_events_to_queue);
                        }
                    }
                    if (create != null) {
                        final Context context = viewHost.getContext();
                        CalendarEvent last = (CalendarEvent) ne.i.s(arrayList3);
                        String string;
                        EventClickAction letValueeventClickAction;
                        // The view-calendar action is added only when the context is a
                        // MainActivity; otherwise the snackbar shows just the message.
                        if (context instanceof MainActivity) {
                            string = context.getString(R.string.snackbar_view_calendar);
                            // The action is built from the element ne.i.s returns from the list.
                            letValueeventClickAction = new EventClickAction(context, last, 5);
                        }
                        else {
                            string = null;
                            letValueeventClickAction = null;
                        }
                        FlagBuilder.create(viewHost.getView(), create, null, true, string, letValueeventClickAction, null, 8).show();
                    }
                    return unit;
                }
                case 19: {
                    MealPlanTemplateFragment mealPlanTemplateFragment = (MealPlanTemplateFragment) this.target;
                    String str15 = (String) this.payload;
                    // The template fragment removes the entry named by the payload id itself.
                    mealPlanTemplateFragment.removeTemplateEntry(str15);
                    return unit;
                }
                case 20: {
                    SearchBar searchEditText2 = (SearchBar) this.target;
                    BaseRecipeCollectionsFragment baseRecipeCollectionsFragment = (BaseRecipeCollectionsFragment) this.payload;
                    CharSequence invoke4 = searchEditText2.getText();
                    if (invoke4 == null || invoke4.length() == 0) {
                        baseRecipeCollectionsFragment.closeSearch();
                    }
                    return unit;
                }
                case 21: {
                    RecipeIngredientsFragment recipeIngredientsFragment = (RecipeIngredientsFragment) this.target;
                    Model.PBIngredient pBIngredient = (Model.PBIngredient) this.payload;
                    AddIngredientHandler onDeleteIngredientListener = recipeIngredientsFragment.onDeleteIngredientListener;
                    if (onDeleteIngredientListener == null) {
                        af.k_2.f("onDeleteIngredientListener");
                        throw null;
                    }
                    onDeleteIngredientListener.f(pBIngredient);
                    return unit;
                }
                case 22: {
                    EditIngredientsFragment editIngredientsFragment = (EditIngredientsFragment) this.target;
                    Collection collection2 = (Collection) this.payload;
                    // A whole collection is deleted in one call, while case 23 wraps a single
                    // ingredient's identifier in a one-element list.
                    editIngredientsFragment.deleteIngredients(collection2);
                    return unit;
                }
                case 23: {
                    EditIngredientsFragment editIngredientsFragment2 = (EditIngredientsFragment) this.target;
                    String identifier3 = ((Model.PBIngredient) this.payload).getIdentifier();
                    editIngredientsFragment2.deleteIngredients(ListHelper.listOf(identifier3));
                    return unit;
                }
                case 24: {
                    SearchBar searchEditText2 = (SearchBar) this.target;
                    RecipeCollectionFragment recipeCollectionFragment = (RecipeCollectionFragment) this.payload;
                    CharSequence invoke5 = searchEditText2.getText();
                    if (invoke5 == null || invoke5.length() == 0) {
                        recipeCollectionFragment.resetSearch();
                    }
                    return unit;
                }
                case 25: {
                    RecipeDetailFragment recipeDetailFragment = (RecipeDetailFragment) this.target;
                    String str19 = (String) this.payload;
                    CalendarEventViewModel mViewModel = recipeDetailFragment.mViewModel;
                    if (mViewModel == null) {
                        af.k_2.f("mViewModel");
                        throw null;
                    }
                    // A null editor means there is no event to change, and the case returns
                    // without doing anything.
                    CalendarEventBuilder letValueeventBuilder = mViewModel.createEventEditor();
                    if (letValueeventBuilder != null) {
                        letValueeventBuilder.builder.setRecipeId(str19);
                        CalendarEvent value4 = letValueeventBuilder.buildEvent();
                        // In Live mode the change is saved at once; in any other mode the edited
                        // event is only kept on the view model and announced on the event bus.
                        if (mViewModel.saveMode == UpdateMode.Live) {
                            String userId = Accounts.getUserId();
                            // List items tied to the event are deleted only when a user id is
                            // available; the event is queued even without one.
                            if (userId != null) {
                                ShoppingListActions.deleteItemsByEventId(value4.getIdentifier(), userId);
                            }
                            // As in case 10, the event is queued as new unless a calendar
                            // descriptor already exists.
                            String str20 = "new-event";
                            if (ListOperations.buildCalendarDescriptor(value4, MealPlanEventTable.INSTANCE) != null) {
                                str20 = "update-event";
                            }
                            ListOperations.queueCalendarTask(value4, str20, true);
                        }
                        else {
                            mViewModel.calendarEvent = value4;
                            EventBusHolder.bus.post(UnitValue.INSTANCE);
                        }
                    }
                    return unit;
                }
                case 26: {
                    SearchBar searchEditText = (SearchBar) this.target;
                    RecipeCollectionSelectFragment recipeCollectionSelectFragment = (RecipeCollectionSelectFragment) this.payload;
                    CharSequence invoke6 = searchEditText.getText();
                    if (invoke6 == null || invoke6.length() == 0) {
                        // The same reset as case 4: the flag and query are cleared before the
                        // adapter refresh, so the refresh shows unfiltered results.
                        recipeCollectionSelectFragment.showingSearchUi = false;
                        recipeCollectionSelectFragment.searchQuery = "";
                        FragmentUtils.hideKeyboard(recipeCollectionSelectFragment);
                        NavigationFragment hostFragment4 = FragmentUtils.getHostFragment(recipeCollectionSelectFragment);
                        if (hostFragment4 != null) {
                            hostFragment4.refreshToolbar();
                        }
                        recipeCollectionSelectFragment.refreshAdapter(true);
                    }
                    return unit;
                }
                case 27: {
                    RecipeSharingAdapter recipeSharingAdapter = (RecipeSharingAdapter) this.target;
                    Model.PBEmailUserIDPair pBEmailUserIDPair15 = (Model.PBEmailUserIDPair) this.payload;
                    StopSharingConfirmAction onStopSharingRecipesWithUserListener = recipeSharingAdapter.onLinkedUserListener;
                    if (onStopSharingRecipesWithUserListener == null) {
                        af.k_2.f("onStopSharingRecipesWithUserListener");
                        throw null;
                    }
                    // Cases 27 and 28 pass the row's record to a listener set on the adapter and
                    // throw if none is set.
                    onStopSharingRecipesWithUserListener.invoke(pBEmailUserIDPair15);
                    return unit;
                }
                case 28: {
                    RecipeSharingAdapter recipeSharingAdapter = (RecipeSharingAdapter) this.target;
                    Model.PBRecipeLinkRequest pBRecipeLinkRequest = (Model.PBRecipeLinkRequest) this.payload;
                    RecipeLinkHandler onCancelPendingRequestListener = recipeSharingAdapter.onRequestChangeListener;
                    if (onCancelPendingRequestListener == null) {
                        af.k_2.f("onCancelPendingRequestListener");
                        throw null;
                    }
                    onCancelPendingRequestListener.invoke(pBRecipeLinkRequest);
                    return unit;
                }
                // Any switchId not listed above, including negative values and values over 28 (but
                // not 2), ends up here.
                default: {
                    RecipeSharingFragment shareRecipesFragment = (RecipeSharingFragment) this.target;
                    Model.PBEmailUserIDPair pBEmailUserIDPair2 = (Model.PBEmailUserIDPair) this.payload;
                    RecipeLinkRequestViewModel shareRecipesOperator = shareRecipesFragment.shareRecipesOperator;
                    if (shareRecipesOperator == null) {
                        af.k_2.f("mShareRecipesOperator");
                        throw null;
                    }
                    String userId2 = pBEmailUserIDPair2.getUserId();
                    // Errors are cleared before the request is sent, so a stale error is not shown
                    // while it is pending.
                    shareRecipesOperator.linkRequestErrors.setValue(DefaultEmptyState.INSTANCE);
                    BooleanEventRelay relay = new BooleanEventRelay(shareRecipesOperator, 3);
                    HashMap params = new HashMap<>();
                    params.put("user_id", userId2);
                    // The request is sent with user_id as the only form field, and its outcome
                    // goes to the operator through a BooleanEventRelay of kind 3 wrapped in
                    // RecipeDataListener.
                    ApiClient.authenticatedClient.postMultipart("/data/user-recipe-data/unlink-recipes", params, new RecipeDataListener(relay));
                    return unit;
                }
            }
        }

        // Kind 2 (the serialization library's JSON names map) is in LibraryUiActionLambda.
        throw new IllegalStateException("UiActionLambda kind " + this.switchId);
    }
}
