/*
 * Routes one callback interface to many unrelated UI actions. Each instance stores an integer kind
 * plus two objects, and dispatch switches on kind to cast payload, context and the argument to the
 * types that branch expects. The branches cover several jobs: registering views with an inset
 * controller, adding items picked from autocomplete fields, and re-queuing a batch of meal plan
 * events while the sync queue is paused. Others forward taps to listeners that must be set
 * beforehand, drive a search field, pick one barcode by distance from the overlay center and
 * report it only after repeated selections, and write a downloaded photo to a cache file. The
 * constructor used must match the kind, because a payload or context of the wrong type fails with
 * a ClassCastException only when dispatch runs. Most branches return Unit.INSTANCE, and a few
 * return null when a listener, manager or response body is absent.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import runtime.AdaptedFunctionReference;
import runtime.IntHolder;
import checks.Preconditions;
import runtime.ResultHolder;
import kotlin.jvm.internal.TypeIntrinsics;

import app.browse.rows.CalendarEventsBrowseSection;
import app.core.CalendarEvent;
import app.core.CalendarEventFactory;
import app.core.ClickedItem;
import app.core.FilterSpec;
import app.core.ItemBundle;
import app.core.ListCategoryTable;
import app.core.ListCategoryWrapper;
import app.core.ListItem;
import app.core.ListItemStatus;
import app.core.ListRepository;
import app.core.MealPlanEventTable;
import app.core.Recipe;
import app.core.RecipeCollectionModel;
import app.core.StarterList;
import app.core.StarterListItemRecord;
import app.core.BaseTable;
import app.core.TagSearchHelper;
import app.layout.metrics.LayoutSnapshot;
import app.list.display.ExecutorHolder;
import app.list.rows.ListItemRowModel;
import app.list.rows.SettingsSectionRows;
import app.list.rows.StarterListItemRow;
import app.mealplan.AddEntriesAdapter;
import app.mealplan.AddEntriesAdapter2;
import app.mealplan.BaseMealPlanCalendarFragment;
import app.mealplan.MealPlanEventsAdapter;
import app.mealplan.MealPlanNoteDetailFragment;
import app.recipe.detail.RecipeDetailAdapter;
import app.recipe.detail.RecipesHomeSection;
import app.recipe.ui.FullRecipeFragment;
import app.recipe.ui.IngredientRowMenuHandler;
import app.recipe.ui.RecipeActionDispatcher;
import app.recipe.ui.RecipeIngredientsFragment;
import app.recipe.ui.RecipeIngredientsFragment2;
import app.recipe.ui.SwitchLambda;
import app.settings.pages.AlexaListSelectionAdapter;
import app.sync.SyncEntity;
import app.sync.UserDataManager;
import app.timers.editor.TimerAlertItem;
import app.timers.editor.TimerEditorFragment;
import app.timers.editor.TimerEditorMode;
import app.melnomex.TextFieldHolder;
import app.melnomex.TextFieldItem;
import app.ui.barcode.BarcodeAnalyzer;
import app.ui.barcode.ScannerResultHandler;
import app.ui.lists.CalendarAction;
import app.ui.lists.ListItemActionHandler;
import app.ui.lists.SearchFieldCallbacks;
import app.ui.lists.ShoppingListFragment;
import app.ui.lists.StarterListFragment;
import app.ui.lists.SyncOperationTask;
import app.ui.pickers.ImageSearchFragment;
import app.sync2.CreateItemTask;
import app.sync2.ListItemOperation;
import app.sync2.ListOperations;
import app.sync2.ShoppingListActions;

import com.google.android.gms.internal.play_billing.m1_2;
import com.google.protobuf.GeneratedMessageLite;
import com.prolificinteractive.materialcalendarview.ALCalendarView;
import com.lorribex.anylist.ui.ALRecyclerView;
import com.lorribex.anylist.ui.FirstLaunchActivity;
import com.lorribex.anylist.ui.MainActivity;
import com.lorribex.anylist.ui.vision.GraphicOverlay;
import com.lorribex.anylist.ui.widgets.ALAutocompleteField;

import kotlin.Unit;

import math.DateHelper;
import math.ListBinding;

import account.CurrentUser;

import functions.ActionFunction;
import functions.Callback;

import app.recycler.BaseRowAdapter;

import checks.Errors;


import app.ui.DelayedAction;

import okio.BufferedSource;
import logging.Logger2;
import okio.Sink;


import app.layouts.AddItemBarBinding;

import app.search.ErrorReporter;




import okhttp3.Response;
import okhttp3.ResponseBody;

import widgets.SearchBar;

import kotlin.jvm.internal.markers.KMutableMap;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import pcov.proto.Model;

/**
 * Instances are immutable. All state lives in the three final fields and the objects they
 * reference, so one dispatcher can be invoked repeatedly, and each call acts on the current state
 * of payload and context.
 */
public final class ActionDispatcher2 implements Callback {
    /**
     * Selects the branch in dispatch. Values 0 to 21 and 24 have their own case, and any other
     * value, including 22 and 23, falls into the default photo-download branch.
     */
    public final int kind;
    /**
     * First bound object, whose type depends on kind. It is a String for kinds 0, 13, 18 and 19
     * and the default branch, and a fragment, adapter or view for most others.
     */
    public final Object payload;
    /**
     * Second bound object, cast in dispatch to the type the branch expects. For kinds 18 and 19 it
     * holds the adapter or row section while payload holds the list id.
     */
    public final Object context;

    public ActionDispatcher2(int kind, Object payload, Object context) {
        this.kind = kind;
        this.payload = payload;
        this.context = context;
    }

    /**
     * Fills the same fields as the first constructor with the first two arguments swapped, so a
     * String payload can be passed first. Nothing checks that kind and the argument types agree.
     */
    public ActionDispatcher2(String payload, int kind, Object context) {
        this.kind = kind;
        this.context = context;
        this.payload = payload;
    }

    /**
     * Builds the barcode-selection dispatcher: kind is fixed to 24, and the two long arguments are
     * neither stored nor read.
     */
    public ActionDispatcher2(long a, long b, BarcodeAnalyzer barcodeAnalyzer, GraphicOverlay graphicOverlay) {
        this.kind = 24;
        this.payload = barcodeAnalyzer;
        this.context = graphicOverlay;
    }

    @Override
    public final Object dispatch(Object arg) {
        Object obj;
        switch (this.kind) {
            case 0:
                String str = (String) this.payload;
                MainActivity mainActivity = (MainActivity) this.context;
                ((Boolean) arg).getClass();
                MainActivity.INSTANCE.getClass();
                // The email is stored in a static field before the activity switch, so it outlives
                // the MainActivity that is finished below.
                CurrentUser.pendingEmail = str;
                Intent intent = new Intent(mainActivity, (Class<?>) FirstLaunchActivity.class);
                intent.addFlags(268468224);
                // The first-launch activity is started before finish(), so the current activity is
                // removed only after the new one has been requested.
                mainActivity.startActivity(intent);
                mainActivity.finish();
                return Unit.INSTANCE;
            case 1:
                // Registers the list's recycler view and the fragment's root view with the inset
                // controller, then installs a scroll helper and an edge listener bound to this
                // fragment.
                ALRecyclerView itemsView = (ALRecyclerView) this.payload;
                ShoppingListFragment shoppingListFragment = (ShoppingListFragment) this.context;
                ViewInsetsController controller = (ViewInsetsController) arg;
                controller.getClass();
                ViewInsetsController.addView(controller, itemsView);
                ListBinding listBinding = shoppingListFragment.binding;
                listBinding.getClass();
                ViewInsetsController.addView(controller, (View) listBinding.root);
                controller.scrollHelper = new PromoSectionType(shoppingListFragment, 3);
                controller.edgeListener = new ListItemActionHandler(shoppingListFragment, 3);
                return Unit.INSTANCE;
            case 2:
                // Handles an item picked from the shopping list's autocomplete field. arg is the
                // ClickedItem carrying the item and its status relative to the list.
                ShoppingListFragment shoppingListFragment2 = (ShoppingListFragment) this.payload;
                ALAutocompleteField aLAutocompleteField = (ALAutocompleteField) this.context;
                ClickedItem listInteraction = (ClickedItem) arg;
                listInteraction.getClass();
                ListItemStatus status = listInteraction.status;
                ListItem item = listInteraction.item;
                // Both in-list statuses, crossed off or not, take this path, which ends by adding
                // a row for the item. Any other status instead saves a new item built from the
                // picked one.
                if (status == ListItemStatus.UncrossedInList || status == ListItemStatus.CrossedOffInList) {
                    // For a checked item, a transaction runs a ListItemOperation on its name with
                    // a false flag, writing its outcome into resultHolder.
                    if (item.proto.getChecked()) {
                        String checkedItemName = item.getName();
                        ResultHolder resultHolder = new ResultHolder();
                        int pendingCount = BaseTable.tableCount;
                        TagSearchHelper.runInTransaction(true, new ListItemOperation(checkedItemName, false, resultHolder, 4));
                        ListItem uncheckedItem = (ListItem) resultHolder.value;
                    }
                    FilterSpec filter = ListRepository.INSTANCE.getFilterSpec(shoppingListFragment2.getListId());
                    // The filter step runs only when the list has a filter that does not show all
                    // items and has at least one entry. The item's name is split into words and
                    // passed, with those entries and the list id, to a SyncOperationTask inside a
                    // transaction.
                    if (filter != null && !filter.filter.getShowsAllItems() && filter.getEntries().size() > 0) {
                        Collection<String> filterItemNames = filter.getEntries();
                        String itemName = item.getName();
                        List itemNameWords = (List) DateHelper.split(itemName);
                        String listId = shoppingListFragment2.getListId();
                        listId.getClass();
                        if (filterItemNames.size() != 0) {
                            int pendingCount = BaseTable.tableCount;
                            TagSearchHelper.runInTransaction(true, new SyncOperationTask(itemNameWords, filterItemNames, listId, 16));
                        }
                    }
                    String categoryId = shoppingListFragment2.selectedCategoryId;
                    // A category applies only when the fragment has a selected category id that
                    // resolves in the category table. A null or unknown id skips both category
                    // calls.
                    ListCategoryWrapper listCategoryWrapper = categoryId != null ? (ListCategoryWrapper) ListCategoryTable.INSTANCE.findById(categoryId) : null;
                    if (listCategoryWrapper != null) {
                        // The item is first placed under the category's group and then assigned to
                        // the category's key, both by item name.
                        ShoppingListActions.setItemCategory(categoryId, listCategoryWrapper.getCategoryGroupId(), item.getName());
                        ShoppingListActions.assignItemCategory(listCategoryWrapper.getKey(), item.getName());
                    }
                    int rowType = ListItemRowModel.viewType;
                    // The row is identified by "ListItem-" plus the item name; an item named Milk
                    // gives ListItem-Milk.
                    BaseRowAdapter.addRow(shoppingListFragment2.itemsAdapter, "ListItem-" + item.getName(), false, false, null, 30);
                } else {
                    // Protobuf mergeFrom overwrites singular fields that are set in the freshly
                    // created item and appends its repeated fields. Category assignments are
                    // therefore cleared first, leaving only those of the new item, while other
                    // fields of the picked item survive wherever the new item leaves them unset.
                    Model.ListItem.Builder mergeFrom = Model.ListItem.newBuilder(item.proto).clearCategoryAssignments().mergeFrom(shoppingListFragment2.getShoppingList().createListItem(item.getItemId(), null).proto);
                    mergeFrom.getClass();
                    com.google.protobuf.GeneratedMessageLite build = mergeFrom.build();
                    build.getClass();
                    shoppingListFragment2.saveListItem(new ListItem((Model.ListItem) build));
                }
                // The field is cleared on both paths, after the item has been added or saved.
                aLAutocompleteField.setText("");
                return Unit.INSTANCE;
            case 3:
                // Same flow as kind 2 for a starter list, but without the checked, filter and
                // category steps. Only UncrossedInList adds a row; every other status saves a new
                // item.
                StarterListFragment starterListFragment = (StarterListFragment) this.payload;
                ALAutocompleteField aLAutocompleteField2 = (ALAutocompleteField) this.context;
                ClickedItem listInteraction2 = (ClickedItem) arg;
                listInteraction2.getClass();
                ListItemStatus status2 = listInteraction2.status;
                ListItem item2 = listInteraction2.item;
                if (status2 == ListItemStatus.UncrossedInList) {
                    int rowType = StarterListItemRow.TYPE;
                    BaseRowAdapter.addRow(starterListFragment.listAdapter, "StarterListItem-" + item2.getName(), false, false, null, 30);
                } else {
                    StarterList starterList = starterListFragment.starterList;
                    // starterList is required here. If throwUninitialized were to return, throw
                    // null would still raise a NullPointerException, so this path never continues.
                    if (starterList == null) {
                        Preconditions.throwUninitialized("starterList");
                        throw null;
                    }
                    String listId2 = starterListFragment.getListId();
                    item2.getClass();
                    // The new item is created for the fragment's list id and merged as in kind 2,
                    // with category assignments cleared first so only the new item's assignments
                    // remain.
                    Model.ListItem.Builder mergeFrom2 = Model.ListItem.newBuilder(item2.proto).clearCategoryAssignments().mergeFrom(starterList.createListItem(item2.getItemId(), listId2, null).proto);
                    mergeFrom2.getClass();
                    com.google.protobuf.GeneratedMessageLite build2 = mergeFrom2.build();
                    build2.getClass();
                    // The merged proto is wrapped in a StarterListItemRecord with a second
                    // argument of 0 before it is saved.
                    starterListFragment.saveItem(new StarterListItemRecord((Model.ListItem) build2, 0));
                }
                aLAutocompleteField2.setText("");
                return Unit.INSTANCE;
            case 4:
                // Like kind 1 for the starter list screen, except that only the recycler view is
                // registered with the controller.
                ALRecyclerView itemsView2 = (ALRecyclerView) this.payload;
                StarterListFragment starterListFragment2 = (StarterListFragment) this.context;
                ViewInsetsController controller2 = (ViewInsetsController) arg;
                controller2.getClass();
                ViewInsetsController.addView(controller2, itemsView2);
                controller2.scrollHelper = new PromoSectionType(starterListFragment2, 4);
                controller2.edgeListener = new SearchFieldCallbacks(starterListFragment2, 1);
                return Unit.INSTANCE;
            case 5:
                AddEntriesAdapter addEntriesAdapter = (AddEntriesAdapter) this.payload;
                ItemBundle itemBundle = (ItemBundle) this.context;
                ((View) arg).getClass();
                // Forwards an edit-recipe tap with the bound bundle's recipe. The adapter's
                // listener must be set before any tap, or throwUninitialized is called.
                CalendarAction calendarAction = addEntriesAdapter.onDidClickEditRecipeListener;
                if (calendarAction != null) {
                    calendarAction.invoke(itemBundle.recipe);
                    return Unit.INSTANCE;
                }
                Preconditions.throwUninitialized("onDidClickEditRecipeListener");
                throw null;
            case 6:
                // Re-queues a batch of meal plan events, passed as the context list, when the view
                // is tapped.
                BaseMealPlanCalendarFragment baseMealPlanCalendarFragment = (BaseMealPlanCalendarFragment) this.payload;
                ArrayList arrayList = (ArrayList) this.context;
                ((View) arg).getClass();
                // The calendar is marked locked before any event is touched. The flag is cleared
                // only after the loop, just before the reloads.
                baseMealPlanCalendarFragment.isCalendarLocked = true;
                UserDataManager userDataManager = UserDataManager.instance;
                if (userDataManager != null) {
                    SyncEntity syncEntity = userDataManager.mealPlanningManager;
                    syncEntity.getClass();
                    // The meal planning queue stays paused for the whole loop and is resumed only
                    // after every event has been queued.
                    syncEntity.setQueuePaused(true);
                    for (Object element : arrayList) {
                        CalendarEvent calendarEvent = (CalendarEvent) element;
                        CalendarEvent unwrap;
                        // Each event is queued as an update unless no stored counterpart is found,
                        // in which case it is queued as a new event.
                        String str2 = "update-event";
                        // For label events, the identifier is split into names and items are
                        // created for them in a transaction. The event is then copied, and it
                        // counts as new when the event table yields no calendar descriptor for the
                        // copy.
                        if (calendarEvent.isLabelEvent()) {
                            List createNames = DateHelper.split(calendarEvent.getIdentifier());
                            int pendingCount = BaseTable.tableCount;
                            TagSearchHelper.runInTransaction(true, new CreateItemTask((List<String>) createNames, 1));
                            unwrap = CalendarEventFactory.INSTANCE.copyEvent(calendarEvent).buildEvent();
                            if (ListOperations.buildCalendarDescriptor(unwrap, MealPlanEventTable.INSTANCE) == null) {
                                str2 = "new-event";
                            }
                        } else {
                            Date parseDate = calendarEvent.parseDate();
                            // Events without a parsable date are skipped entirely, and nothing is
                            // queued for them.
                            if (parseDate == null) {
                                continue;
                            }
                            List itemNames = (List) DateHelper.split(calendarEvent.getIdentifier());
                            ArrayList updatedTags = new ArrayList();
                            int pendingCount = BaseTable.tableCount;
                            // The date and the split names go to a SyncOperationTask in a
                            // transaction, together with an empty list for updated tags.
                            TagSearchHelper.runInTransaction(true, new SyncOperationTask(parseDate, itemNames, updatedTags, 20));
                            // The stored event with the same identifier supplies the base. If none
                            // is stored, the event is skipped and nothing is queued.
                            CalendarEvent calendarEvent2 = (CalendarEvent) MealPlanEventTable.INSTANCE.findById(calendarEvent.getIdentifier());
                            if (calendarEvent2 == null) {
                                continue;
                            }
                            GeneratedMessageLite existingEvent = calendarEvent2.event;
                            Model.PBCalendarEvent.Builder builder;
                            // When the stored event has no proto, an empty builder is used, so the
                            // label sort index copied below is the only field set.
                            if (existingEvent == null || (builder = (Model.PBCalendarEvent.Builder) existingEvent.toBuilder()) == null) {
                                builder = Model.PBCalendarEvent.newBuilder();
                                builder.getClass();
                            }
                            GeneratedMessageLite generatedMessageLite = calendarEvent.event;
                            generatedMessageLite.getClass();
                            builder.setLabelSortIndex(((Model.PBCalendarEvent) generatedMessageLite).getLabelSortIndex());
                            // The built event keeps every field of the stored event except the
                            // label sort index, which is taken from the incoming event.
                            GeneratedMessageLite build3 = builder.clone().build();
                            build3.getClass();
                            unwrap = new CalendarEvent((Model.PBCalendarEvent) build3);
                            if (MealPlanEventTable.findEventByDescriptor(unwrap.toDescriptor()) == null) {
                                str2 = "new-event";
                            }
                        }
                        // A dated event whose descriptor is already stored is queued with
                        // "update-event"; one whose descriptor is missing is queued with
                        // "new-event".
                        ListOperations.queueCalendarTask(unwrap, str2, true);
                    }
                    // Resuming the queue comes before unlocking and reloading, so the reload of
                    // events and then of calendar data sees everything queued in the loop.
                    syncEntity.setQueuePaused(false);
                    baseMealPlanCalendarFragment.isCalendarLocked = false;
                    baseMealPlanCalendarFragment.reloadCalendarEvents();
                    baseMealPlanCalendarFragment.reloadCalendarData();
                    return Unit.INSTANCE;
                }
                // Reached only when no UserDataManager instance exists. A warning is logged,
                // nothing is queued, and null is returned.
                Logger2.warn("called currentSyncManager when no SyncManager is loaded");
                return null;
            case 7:
                // Forwards the bound event and the tapped view to the adapter's actions-menu
                // listener. An unset listener leads to throwUninitialized.
                MealPlanEventsAdapter mealPlanEventsAdapter = (MealPlanEventsAdapter) this.payload;
                CalendarEvent calendarEvent3 = (CalendarEvent) this.context;
                View view = (View) arg;
                view.getClass();
                Object adaptedFunctionReference = mealPlanEventsAdapter.onShowActionsMenuListener;
                if (adaptedFunctionReference != null) {
                    ((ActionFunction) adaptedFunctionReference).invoke(calendarEvent3, view);
                    return Unit.INSTANCE;
                }
                Preconditions.throwUninitialized("onDidClickActionButtonForEvent");
                throw null;
            case 8:
                MealPlanNoteDetailFragment mealPlanNoteDetailFragment = (MealPlanNoteDetailFragment) this.payload;
                Model.PBCalendarEventListItem pBCalendarEventListItem = (Model.PBCalendarEventListItem) this.context;
                ((String) arg).getClass();
                mealPlanNoteDetailFragment.toggleEventListItem(pBCalendarEventListItem);
                return Unit.INSTANCE;
            case 9:
                // Registers the fragment's recycler view through addViewState with arguments 519
                // and 14, then passes the controller and the constraint layout to m1_2.f.
                RecyclerViewFragment recyclerViewFragment = (MealPlanNoteDetailFragment) this.payload;
                ConstraintLayout constraintLayout = (ConstraintLayout) this.context;
                ViewInsetsController controller3 = (ViewInsetsController) arg;
                controller3.getClass();
                app.layouts.AddItemBarBinding fragmentBinding = recyclerViewFragment.binding;
                fragmentBinding.getClass();
                ViewInsetsController.addViewState(controller3, (ALRecyclerView) fragmentBinding.recyclerView, 519, 14);
                m1_2.f(controller3, constraintLayout, null, null, null, null);
                return Unit.INSTANCE;
            case 10:
                AddEntriesAdapter2 addEntriesAdapter2 = (AddEntriesAdapter2) this.payload;
                // Forwards the bound event and the tapped view to the adapter's listener, which
                // must be set beforehand.
                CalendarEvent calendarEvent4 = (CalendarEvent) this.context;
                View view2 = (View) arg;
                view2.getClass();
                ActionDispatcher actionDispatcher = addEntriesAdapter2.listener;
                if (actionDispatcher != null) {
                    actionDispatcher.invoke(calendarEvent4, view2);
                    return Unit.INSTANCE;
                }
                Preconditions.throwUninitialized("onDidClickEventMenuButtonListener");
                throw null;
            case 11:
                ALCalendarView mCalenderView = (ALCalendarView) this.payload;
                NestedScrollView scrollView = (NestedScrollView) this.context;
                ViewInsetsController controller4 = (ViewInsetsController) arg;
                controller4.getClass();
                // Both the calendar view and the scroll view are registered before the
                // controller's config is replaced by a copy made with copy$default and argument 2.
                ViewInsetsController.addView(controller4, mCalenderView);
                ViewInsetsController.addView(controller4, scrollView);
                controller4.config = RootInsetConfig.copy$default(controller4.config, 2);
                return Unit.INSTANCE;
            case 12:
                RecipeIngredientsFragment recipeIngredientsFragment = (RecipeIngredientsFragment) this.payload;
                Model.PBIngredient pBIngredient = (Model.PBIngredient) this.context;
                View view3 = (View) arg;
                view3.getClass();
                // Forwards the bound ingredient and the tapped view to the fragment's menu
                // listener, which must be set beforehand.
                IngredientRowMenuHandler ingredientRowMenuHandler = recipeIngredientsFragment.onDidClickMenuButtonListener;
                if (ingredientRowMenuHandler != null) {
                    ingredientRowMenuHandler.invoke(pBIngredient, view3);
                    return Unit.INSTANCE;
                }
                Preconditions.throwUninitialized("onDidClickMenuButtonListener");
                throw null;
            case 13:
                // Opens the bound source string as a URI through an ACTION_VIEW intent started
                // from the fragment.
                String source = (String) this.payload;
                FullRecipeFragment fullRecipeFragment = (FullRecipeFragment) this.context;
                View it = (View) arg;
                it.getClass();
                try {
                    fullRecipeFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(source)), null);
                } catch (ActivityNotFoundException e) {
                    // No activity can open this source, so the tap does nothing.
                }
                return Unit.INSTANCE;
            case 14:
                RecipeIngredientsFragment2 recipeIngredientsFragment2 = (RecipeIngredientsFragment2) this.payload;
                Model.PBIngredient pBIngredient2 = (Model.PBIngredient) this.context;
                ((String) arg).getClass();
                recipeIngredientsFragment2.addIngredientToList(pBIngredient2);
                return Unit.INSTANCE;
            case 15:
                CalendarEventsBrowseSection calendarEventsBrowseSection = (CalendarEventsBrowseSection) this.payload;
                CalendarEvent calendarEvent5 = (CalendarEvent) this.context;
                View view4 = (View) arg;
                view4.getClass();
                // Forwards the bound event and the tapped view to the section's tap listener,
                // which must be set beforehand.
                ActionFunction actionFunction = calendarEventsBrowseSection.itemTapListener;
                if (actionFunction != null) {
                    actionFunction.invoke(calendarEvent5, view4);
                    return Unit.INSTANCE;
                }
                Preconditions.throwUninitialized("onDidClickActionButtonForEvent");
                throw null;
            case 16:
                app.recipe.detail.RecipeCollectionAdapter recipeDetailAdapter = (app.recipe.detail.RecipeCollectionAdapter) this.payload;
                Recipe recipe = (Recipe) this.context;
                View view5 = (View) arg;
                view5.getClass();
                // Unlike the other forwarding branches, a missing listener is not an error here:
                // the tap is ignored and null is returned.
                RecipeActionDispatcher recipeActionDispatcher = recipeDetailAdapter.onRecipeSelectedListener;
                if (recipeActionDispatcher != null) {
                    recipeActionDispatcher.invoke(recipe, view5);
                    return Unit.INSTANCE;
                }
                return null;
            case 17:
                RecipesHomeSection recipesHomeSection = (RecipesHomeSection) this.payload;
                RecipeCollectionModel recipeCollectionModel = (RecipeCollectionModel) this.context;
                View view6 = (View) arg;
                view6.getClass();
                // Forwards the bound collection and the tapped view to the section's collection
                // action, which must be set beforehand.
                RecipeActionDispatcher recipeActionDispatcher2 = recipesHomeSection.onCollectionAction;
                if (recipeActionDispatcher2 != null) {
                    recipeActionDispatcher2.invoke(recipeCollectionModel, view6);
                    return Unit.INSTANCE;
                }
                Preconditions.throwUninitialized("onDidClickMenuButtonListener");
                throw null;
            case 18:
                AlexaListSelectionAdapter alexaListSelectionAdapter = (AlexaListSelectionAdapter) this.context;
                String listId3 = (String) this.payload;
                Boolean isOn = (Boolean) arg;
                isOn.getClass();
                // Forwards the switch state and the bound list id, in that order, to the adapter's
                // selection callback. An unset callback leads to throwUninitialized.
                RecipeActionDispatcher recipeActionDispatcher3 = alexaListSelectionAdapter.selectionCallback;
                if (recipeActionDispatcher3 != null) {
                    recipeActionDispatcher3.invoke(isOn, listId3);
                    return Unit.INSTANCE;
                }
                Preconditions.throwUninitialized("onDidToggleSwitchForListIDListener");
                throw null;
            case 19:
                SettingsSectionRows settingsSectionRows = (SettingsSectionRows) this.context;
                String listId4 = (String) this.payload;
                ((Boolean) arg).getClass();
                SwitchLambda switchLambda = (SwitchLambda) settingsSectionRows.primaryListener;
                if (switchLambda != null) {
                    switchLambda.f(listId4);
                    return Unit.INSTANCE;
                }
                Preconditions.throwUninitialized("onDidClickAnyListListListener");
                throw null;
            case 20:
                ImageSearchFragment imageSearchFragment = (ImageSearchFragment) this.payload;
                SearchBar searchTextView = (SearchBar) this.context;
                // String.valueOf turns a null CharSequence into "null", so a null argument counts
                // as a four-character query.
                String query = String.valueOf((CharSequence) arg);
                // A non-empty query starts a search. An empty one, such as after the field is
                // cleared, resets the field to the view model's emptyText; both paths need
                // mImageSearchViewModel to be set.
                if (query.length() > 0) {
                    ImageSearchViewModel imageSearchRootView = imageSearchFragment.mImageSearchViewModel;
                    if (imageSearchRootView != null) {
                        imageSearchRootView.search(query);
                        return Unit.INSTANCE;
                    }
                    Preconditions.throwUninitialized("mImageSearchViewModel");
                    throw null;
                }
                ImageSearchViewModel imageSearchRootView2 = imageSearchFragment.mImageSearchViewModel;
                if (imageSearchRootView2 != null) {
                    searchTextView.setText(imageSearchRootView2.emptyText);
                    return Unit.INSTANCE;
                }
                Preconditions.throwUninitialized("mImageSearchViewModel");
                throw null;
            case 21:
                TextFieldItem textFieldItem = (TextFieldItem) this.payload;
                TextFieldHolder textFieldHolder = (TextFieldHolder) this.context;
                String str3 = (String) arg;
                // The hint is reset to the placeholder on every change unless the item is a
                // password field. The text is then passed to the item's own callback, and a
                // missing callback is allowed.
                if (!textFieldItem.password) {
                    textFieldHolder.textField.setHint(textFieldItem.placeholder);
                }
                Callback callback = textFieldItem.callback;
                if (callback != null) {
                    callback.dispatch(str3);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            case 24:
                // Selects one barcode per frame, votes on it across frames, and reports a code to
                // the analyzer's callback after enough selections.
                BarcodeAnalyzer barcodeAnalyzer = (BarcodeAnalyzer) this.payload;
                GraphicOverlay graphicOverlay = (GraphicOverlay) this.context;
                List<LayoutSnapshot> snapshots = (List) arg;
                // pendingResults lives on the analyzer across calls and collects the per-frame
                // candidates that feed the vote below.
                ArrayList pendingResults = barcodeAnalyzer.pendingResults;
                snapshots.getClass();
                // When processing is set, this call only clears the flag and redraws, so the
                // snapshots of this frame are dropped.
                if (barcodeAnalyzer.processing) {
                    barcodeAnalyzer.processing = false;
                } else {
                    // Maps identifier to a distance score; a lower score means closer to the
                    // overlay center.
                    LinkedHashMap scores = new LinkedHashMap();
                    for (LayoutSnapshot layoutSnapshot : snapshots) {
                        Paint boxPaint = new Paint();
                        Paint textPaint = new Paint();
                        Paint bgPaint = new Paint();
                        boxPaint.setColor(-1);
                        boxPaint.setStyle(Paint.Style.STROKE);
                        boxPaint.setStrokeWidth(4.0f);
                        textPaint.setColor(-16777216);
                        textPaint.setTextSize(54.0f);
                        bgPaint.setColor(-1);
                        bgPaint.setStyle(Paint.Style.FILL);
                        // Bounds are mapped into overlay coordinates as the value times scale
                        // minus the offset for that axis.
                        RectF rectF = new RectF(layoutSnapshot != null ? layoutSnapshot.bounds : null);
                        float f = rectF.left;
                        float f2 = graphicOverlay.scale;
                        float f3 = graphicOverlay.offsetX;
                        float left = (f * f2) - f3;
                        float right = (rectF.right * f2) - f3;
                        // The horizontal edges are reordered with min and max, so left never
                        // exceeds right after mapping. The vertical edges are mapped without
                        // reordering.
                        rectF.left = Math.min(left, right);
                        rectF.right = Math.max(left, right);
                        float f4 = rectF.top;
                        float f5 = graphicOverlay.scale;
                        float f6 = graphicOverlay.offsetY;
                        rectF.top = (f4 * f5) - f6;
                        rectF.bottom = (rectF.bottom * f5) - f6;
                        float centerX = rectF.centerX();
                        float centerY = rectF.centerY();
                        int width = graphicOverlay.getWidth();
                        int height = graphicOverlay.getHeight();
                        // Distances are measured from the overlay's center, using the integer
                        // halves of its width and height.
                        int i = height / 2;
                        int i2 = width / 2;
                        double abs = Math.abs(centerY - i);
                        double abs2 = Math.abs(centerX - i2);
                        double d = abs;
                        // A 1080 by 1920 overlay is not wider than tall, so a code is kept only
                        // within 288 pixels vertically (15%) and 216 pixels horizontally (20%) of
                        // the center at (540, 960). A landscape overlay allows 50% of the height
                        // and 15% of the width.
                        double d2 = height;
                        double d3 = d2 * 0.15d;
                        double d4 = width;
                        double d5 = d4 * 0.2d;
                        if (width > height) {
                            d3 = d2 * 0.5d;
                            d5 = d4 * 0.15d;
                        }
                        // only barcodes close enough to the center of the overlay are scored
                        if (!(d > d3) && !(abs2 > d5)) {
                            String identifier = layoutSnapshot.source.getIdentifier();
                            if (identifier != null) {
                                // The score is the sum of the horizontal and vertical distances; a
                                // center at (600, 1000) on that overlay scores 60 + 40 = 100. A
                                // repeated identifier overwrites its earlier score.
                                scores.put(identifier, Double.valueOf(abs2 + abs));
                            }
                        }
                    }
                    // Picks the entry with the lowest score. On a tie the earlier entry wins,
                    // because the current choice is replaced only when it is strictly greater.
                    // With no entries, the choice stays null.
                    Iterator it3 = scores.entrySet().iterator();
                    Object next2 = null;
                    if (it3.hasNext()) {
                        next2 = it3.next();
                        if (it3.hasNext()) {
                            double doubleValue = ((Number) ((Map.Entry) next2).getValue()).doubleValue();
                            do {
                                Object next3 = it3.next();
                                double doubleValue2 = ((Number) ((Map.Entry) next3).getValue()).doubleValue();
                                if (Double.compare(doubleValue, doubleValue2) > 0) {
                                    next2 = next3;
                                    doubleValue = doubleValue2;
                                }
                            } while (it3.hasNext());
                        }
                    }
                    Map.Entry entry = (Map.Entry) next2;
                    String str4 = entry != null ? (String) entry.getKey() : null;
                    // The first snapshot carrying the chosen identifier becomes this frame's
                    // candidate.
                    Iterator<LayoutSnapshot> it4 = snapshots.iterator();
                    while (true) {
                        if (it4.hasNext()) {
                            obj = it4.next();
                            if (Preconditions.areEqual(((LayoutSnapshot) obj).source.getIdentifier(), str4)) {
                                break;
                            }
                        } else {
                            obj = null;
                            break;
                        }
                    }
                    LayoutSnapshot layoutSnapshot2 = (LayoutSnapshot) obj;
                    // A candidate equal to the last reported code is ignored, so a code already
                    // handed to the callback is not voted on again until a different code has been
                    // reported.
                    if (layoutSnapshot2 != null && !Preconditions.areEqual(layoutSnapshot2.source.getIdentifier(), barcodeAnalyzer.lastSnapshot != null ? barcodeAnalyzer.lastSnapshot.source.getIdentifier() : null)) {
                        pendingResults.add(layoutSnapshot2);
                        // Counts how often each identifier appears in pendingResults, keeping
                        // counts in IntHolder while counting and converting them to Integer values
                        // afterwards.
                        LinkedHashMap frequencies = new LinkedHashMap();
                        Iterator it5 = pendingResults.iterator();
                        while (it5.hasNext()) {
                            String identifier2 = ((LayoutSnapshot) it5.next()).source.getIdentifier();
                            Object obj2 = frequencies.get(identifier2);
                            if (obj2 == null && !frequencies.containsKey(identifier2)) {
                                obj2 = new IntHolder();
                            }
                            IntHolder counter = (IntHolder) obj2;
                            counter.value++;
                            frequencies.put(identifier2, counter);
                        }
                        Iterator it6 = frequencies.entrySet().iterator();
                        while (it6.hasNext()) {
                            Map.Entry entry2 = (Map.Entry) it6.next();
                            entry2.getClass();
                            // setValue needs a mutable entry, so an entry marked as read-only
                            // sends the call to throwCce.
                            if ((entry2 instanceof KMappedMarker) && !(entry2 instanceof KMutableMap.Entry)) {
                                TypeIntrinsics.throwCce(entry2, "kotlin.collections.MutableMap.MutableEntry");
                                throw null;
                            }
                            entry2.setValue(Integer.valueOf(((IntHolder) entry2.getValue()).value));
                        }
                        Map mutableMap = TypeIntrinsics.asMutableMap(frequencies);
                        // More than two distinct identifiers among the pending candidates triggers
                        // the overlay listener's notification.
                        if (mutableMap.size() > 2) {
                            barcodeAnalyzer.overlayListener.notifyOverlay();
                        }
                        Iterator it7 = mutableMap.entrySet().iterator();
                        // pendingResults always holds at least the candidate added above, so the
                        // map has an entry at this point.
                        if (!it7.hasNext()) {
                            Errors.throwNoEntries();
                            return null;
                        }
                        // Picks the identifier with the highest count. Ties keep the one whose
                        // first occurrence is oldest in pendingResults, because replacement needs
                        // a strictly larger count.
                        Object next4 = it7.next();
                        if (it7.hasNext()) {
                            int intValue = ((Number) ((Map.Entry) next4).getValue()).intValue();
                            do {
                                Object next5 = it7.next();
                                int intValue2 = ((Number) ((Map.Entry) next5).getValue()).intValue();
                                if (intValue < intValue2) {
                                    next4 = next5;
                                    intValue = intValue2;
                                }
                            } while (it7.hasNext());
                        }
                        String identifier3 = (String) ((Map.Entry) next4).getKey();
                        Iterator it8 = pendingResults.iterator();
                        while (true) {
                            if (it8.hasNext()) {
                                obj = it8.next();
                                if (Preconditions.areEqual(((LayoutSnapshot) obj).source.getIdentifier(), identifier3)) {
                                    break;
                                }
                            } else {
                                obj = null;
                                break;
                            }
                        }
                        LayoutSnapshot layoutSnapshot3 = (LayoutSnapshot) obj;
                        Integer num = (Integer) mutableMap.get(identifier3);
                        int intValue3 = num != null ? num.intValue() : 0;
                        // A code is reported once it differs from the last reported one and has at
                        // least 5 entries in pendingResults, such as five frames choosing it, not
                        // necessarily in a row. Reporting stores it as lastSnapshot and clears the
                        // list, so the next vote starts empty.
                        if (!Preconditions.areEqual(layoutSnapshot3 != null ? layoutSnapshot3.source.getIdentifier() : null, barcodeAnalyzer.lastSnapshot != null ? barcodeAnalyzer.lastSnapshot.source.getIdentifier() : null) && intValue3 >= 5) {
                            barcodeAnalyzer.lastSnapshot = layoutSnapshot3;
                            ScannerResultHandler scannerResultHandler = barcodeAnalyzer.primaryCallback;
                            layoutSnapshot3.getClass();
                            scannerResultHandler.handleResult(layoutSnapshot3);
                            pendingResults.clear();
                        }
                        // Each call adds at most one entry, so dropping the oldest once the size
                        // passes 100 keeps the list at no more than 100 entries.
                        if (pendingResults.size() > 100) {
                            pendingResults.remove(0);
                        }
                    }
                }
                // Every path through this branch, including a skipped frame, requests a redraw of
                // the overlay.
                graphicOverlay.postInvalidate();
                return Unit.INSTANCE;
            default:
                // Handles a finished photo download: arg is the okhttp Response for the payload
                // url, and context is the cache manager that tracks the url.
                String url = (String) this.payload;
                app.cache.CacheManager addItemBarBinding = (app.cache.CacheManager) this.context;
                Response photoJob = (Response) arg;
                photoJob.getClass();
                // The url is removed from both tracking sets right after the body is fetched and
                // before any bytes are read, so it leaves them even when the write fails or
                // throws.
                ResponseBody photoSource = photoJob.body();
                ((LinkedHashSet) addItemBarBinding.pendingUploadIds).remove(url);
                ((LinkedHashSet) addItemBarBinding.activeIds).remove(url);
                File file = addItemBarBinding.getPhotoFile(url);
                BufferedSource byteSource = null;
                Sink streamWriter = null;
                boolean written = false;
                try {
                    try {
                        // A missing body or source is reported to ErrorReporter as a
                        // RuntimeException, and no file stream is opened.
                        if (photoSource != null) {
                            byteSource = photoSource.source();
                        }
                        if (byteSource == null) {
                            ErrorReporter.report(new RuntimeException("failed to get photo bytes"), null, null, 6);
                        } else {
                            Logger logger = Logger.getLogger("okio.Okio");
                            // Opening with append set to false truncates any earlier copy of the
                            // photo before the whole source is copied into the sink.
                            FileOutputStream fileOutputStream = new FileOutputStream(file, false);
                            streamWriter = okio.Okio.sink(fileOutputStream);
                            byteSource.readAll(streamWriter);
                            written = true;
                        }
                    } catch (Throwable th5) {
                        if (byteSource != null) {
                            ((Closeable) byteSource).close();
                        }
                        if (streamWriter != null) {
                            streamWriter.close();
                        }
                        throw th5;
                    }
                    if (byteSource != null) {
                        ((Closeable) byteSource).close();
                    }
                    if (streamWriter != null) {
                        streamWriter.close();
                    }
                    // Only after a complete write and both closes is a PhotoTask for the url
                    // handed to the shared executor.
                    if (written) {
                        file.toString();
                        ExecutorHolder.executor.execute(new PhotoTask(url));
                    }
                    // A present body is closed and Unit is returned. Without a body, the branch
                    // returns null after the same cleanup.
                    if (photoSource != null) {
                        photoSource.close();
                        return Unit.INSTANCE;
                    }
                    return null;
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
