/*
 * Lists the meal plan's notes, which are the calendar events with no recipe, together with an
 * optional promotion row and a search mode. loadNotes builds sortedEntries and groupedEvents from
 * MealPlanEventTable. updateNotes pushes those, the search state, the promotion state and the
 * host's add-entries descriptor into notesAdapter. Search state lives in searchQuery,
 * isShowingSearchUi and the nullable result fields, which clearSearch and exitSearch reset, while
 * the search filter lives in the loader with id 100. While resumed, the fragment is registered on
 * the event bus and refreshes when events, the sort-order setting or the descriptor change.
 */
package app.mealplan;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import views.SignatureEncoder;
import app.core.AddEntriesDescriptor;
import app.core.BaseTable;
import app.core.CalendarEvent;
import app.core.CalendarEventCache;
import app.core.CalendarEventCache2;
import app.core.CalendarEventItem;
import app.core.CalendarEventKey;
import app.core.DefaultInstance;
import app.core.MealPlanEventTable;
import app.core.RecipeDataPropertiesChangedEvent;
import app.core.UserDefaults;
import app.events.EventBusHolder;
import app.util2.ItemSorter;
import helpers.FragmentUtils;
import app.util2.UuidStrings;
import app.list.display.MealPlanEventSortOrder;
import app.recipe.ui.RecyclerDialogFragment;
import app.search.CalendarUtils;
import app.search.ResourceStrings;
import app.search.SearchUtils;
import app.ui.BaseFragment;
import app.ui.NavigationFragment;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;
import app.ui.UiActionLambda;
import app.ui.ViewActionListener;
import app.util.SortOrderFormatter;
import widgets.SearchBar;
import app.wrapper.ForwardingWrapper;

import a2.ToolbarMenuListener;

import kotlin.jvm.internal.Intrinsics;

import com.google.protobuf.GeneratedMessageLite;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import org.greenrobot.eventbus.Subscribe;

import app.search.ErrorReporter;

import app.grocery.ui.GroceryHelpers;

import lazy.LazyValue;

import androidx.loader.app.LoaderManager;

import androidx.loader.content.Loader;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import pcov.proto.Model;

import kotlin.collections.EmptyList;
import collections.EmptyMap;

public final class MealPlanNotesPromoFragment extends RecyclerViewFragment implements ToolbarConfig {

      /**
       * Whether the notes promotion row is shown; onCreate sets it from the hide key in
       * UserDefaults.
       */
      public MealPlanAboutType promoState;
      /**
       * Loader callbacks passed to initLoader when the loader with id 100 is first created.
       */
      public final ForwardingWrapper changeListener;
      public final MealPlanEventListAdapter notesAdapter;
      /**
       * Current search text, empty outside search; it is saved and restored together with
       * previousSearchQuery.
       */
      public String searchQuery;
      public String previousSearchQuery;
      /**
       * Placed in the navigation fragment by onToolbarSet and null until the search UI is first
       * shown, so clearSearch and exitSearch check it before use.
       */
      public SearchBar searchView;
      public boolean isShowingSearchUi;
      public final String currentUserId;
      /**
       * Passed to the adapter as the created note by updateNotes; exitSearch sets it back to null.
       */
      public CalendarEventItem filter;
      /**
       * Notes after grouping and sorting, rebuilt by loadNotes; it starts as an empty list.
       */
      public List sortedEntries;
      /**
       * updateNotes hands this list and eventMap to the adapter as search results and counts by
       * id. Null means none, and a null eventMap is replaced by an empty map.
       */
      public ArrayList eventsList;
      public ArrayList templateEvents;
      public LinkedHashMap eventMap;
      public LinkedHashMap templateMap;
      /**
       * Group map filled during loadNotes and passed to the adapter as the entry counts; it starts
       * as the empty map.
       */
      public Object groupedEvents;

      public MealPlanNotesPromoFragment() {
            // The adapter starts with no entries, frequency-descending order and no promotion, so
            // it can be attached before loadNotes runs.
            MealPlanEventListAdapter notesAdapter = new MealPlanEventListAdapter();
            notesAdapter.setEntries((List) EmptyList.INSTANCE);
            notesAdapter.setEntryCounts((Map) EmptyMap.INSTANCE);
            notesAdapter.setSortOrder(
                MealPlanEventSortOrder.MealPlanEventSortOrderByFrequencyDescending);
            notesAdapter.setEntryCountById((Map) EmptyMap.INSTANCE);
            notesAdapter.setPromoType(MealPlanAboutType.None);
            this.notesAdapter = notesAdapter;
            MealPlanAboutType.None.getClass();
            this.promoState = MealPlanAboutType.None;

            List emptyList = (List) EmptyList.INSTANCE;
            this.sortedEntries = emptyList;
            this.groupedEvents = EmptyMap.INSTANCE;
            this.searchQuery = "";
            this.previousSearchQuery = "";
            this.currentUserId = GroceryHelpers.randomId();
            this.changeListener = new ForwardingWrapper(this, 6);
      }

      /**
       * Stores the chosen notes sort order and scrolls the list to the top. A different order is
       * stored as chosen, while choosing the current order again maps it by ordinal; for example,
       * an order with ordinal 4 becomes MealPlanEventSortOrderByFrequencyDescending. This method
       * does not reload the notes; onNotesSortOrderDidChangeEvent does that when a change event
       * for the same key arrives.
       */
      public static final void didSelectSortOrder(
            MealPlanNotesPromoFragment fragment,
            MealPlanEventSortOrder sortOrder
      ) {
            fragment.getClass();

            UserDefaults userDefaults = UserDefaults.INSTANCE;
            if (sortOrder != userDefaults.getNotesSortOrder()) {
                  sortOrder.getClass();
                  userDefaults.setInt(sortOrder.rawValue, "ALMealPlanNotesSortOrderKey");
            } else {
                  // Choosing the current order again stores its paired order instead
                  MealPlanEventSortOrder pairedOrder;
                  switch (sortOrder.ordinal()) {
                        case 0:
                              pairedOrder = MealPlanEventSortOrder.MealPlanEventSortOrderByDateDescending;
                              break;
                        case 1:
                              pairedOrder = MealPlanEventSortOrder.MealPlanEventSortOrderByDateAscending;
                              break;
                        case 2:
                              pairedOrder = MealPlanEventSortOrder.MealPlanEventSortOrderByNameDescending;
                              break;
                        case 3:
                              pairedOrder = MealPlanEventSortOrder.MealPlanEventSortOrderByNameAscending;
                              break;
                        case 4:
                              pairedOrder = MealPlanEventSortOrder.MealPlanEventSortOrderByFrequencyDescending;
                              break;
                        case 5:
                              pairedOrder = MealPlanEventSortOrder.MealPlanEventSortOrderByFrequencyAscending;
                              break;
                        default:
                              ErrorReporter.unreachable();
                              return;
                  }
                  userDefaults.setInt(pairedOrder.rawValue, "ALMealPlanNotesSortOrderKey");
            }

            // Scrolling happens only with a LinearLayoutManager; any other layout manager keeps
            // its position.
            Object layoutManager = fragment.getRecyclerView().getLayoutManager();
            LinearLayoutManager manager;
            if (layoutManager instanceof LinearLayoutManager) {
                  manager = (LinearLayoutManager) layoutManager;
            } else {
                  manager = null;
            }

            if (manager != null) {
                  manager.scrollToPositionWithOffset(0, 0);
            }
      }

      @Override
      public final void onToolbarSet(Toolbar toolbar) {
            // Search mode puts a search bar into the navigation fragment, filled with the current
            // query and given listeners for keyboard dismissal, the search button and text
            // changes. Otherwise the notes title is configured together with the sort label, and
            // the notes action menu is inflated.
            if (this.isShowingSearchUi) {
                  NavigationFragment nav = FragmentUtils.getNavigationFragment(this);
                  nav.getClass();

                  SearchBar searchView = nav.attachCenterView();
                  searchView.setText(this.searchQuery);
                  searchView.setHint(getString(R.string.search_notes_field_title));
                  searchView.setInputType(searchView.getInputType() | 0x4000);
                  
                  UiActionLambda dismissListener = 
                        new UiActionLambda(17, searchView, this);
                  searchView.setUserDidDismissKeyboardListener(dismissListener);
                  MealPlanSearchCallbacks searchActionListener = 
                        new MealPlanSearchCallbacks(this, 1);
                  searchView.setDidClickSearchListener(searchActionListener);
                  MealPlanSearchCallbacks searchTextWatcher = 
                        new MealPlanSearchCallbacks(this, 2);
                  searchView.setSearchTextDidChangeListener(searchTextWatcher);

                  // Kept so that clearSearch and exitSearch can empty the shown text.
                  this.searchView = searchView;

                  ViewActionListener backListener = 
                        new ViewActionListener(this, 28);
                  BaseFragment.setBackNavigation(toolbar, backListener);
            } else {
                  UserDefaults userDefaults = UserDefaults.INSTANCE;
                  MealPlanEventSortOrder sortOrder = userDefaults.getNotesSortOrder();

                  MealPlanEventSortOrder.Companion.getClass();
                  // The label of the stored order goes to configureTitle together with
                  // MealPlanSearchCallbacks selector 0.
                  String sortLabel = SortOrderFormatter.label(sortOrder);
                  MealPlanSearchCallbacks menuListener = new MealPlanSearchCallbacks(this, 0);

                  NavigationFragment nav = FragmentUtils.getNavigationFragment(this);
                  if (nav != null) {
                        LazyValue appLabel = ResourceStrings.appLabel;
                        NavigationFragment.configureTitle(
                              nav,
                              ResourceStrings.getStringById(R.string.meal_plan_notes_title),
                              sortLabel,
                              menuListener,
                              16);
                  }

                  toolbar.inflateMenu(R.menu.meal_plan_notes_actions);
                  ToolbarMenuListener toolbarMenuListener = 
                        new ToolbarMenuListener(this, 29);
                  toolbar.setOnMenuItemClickListener(toolbarMenuListener);
            }
      }

      @Override
      public final void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            ALRecyclerView recyclerView = getRecyclerView();
            SignatureEncoder.configureLayout(1, recyclerView);
            MealPlanEventListAdapter adapter = this.notesAdapter;
            recyclerView.setAdapter(adapter);

            // Adapter events are bound to methods of this fragment by name and signature: creating
            // a note, the promotion row, and clicking or selecting an event.
            ActionDispatcher createNoteAction = 
                  new ActionDispatcher(
                        0, 
                        this, 
                        MealPlanNotesPromoFragment.class, 
                        "showCreateNoteUI", 
                        "showCreateNoteUI()V", 
                        0, 
                        0, 
                        8);
            adapter.setOnDidClickCreateNoteListener(createNoteAction);

            MealPlanActionHandler promoActionHandler = 
                  new MealPlanActionHandler(
                        1, 
                        this, 
                        MealPlanNotesPromoFragment.class, 
                        "dismissFeaturePromotion", 
                        "dismissFeaturePromotion(Lcom/lorribex/anylist/ui/mealplan/MealPlanNotesAdapter$PromoSectionType;)V", 
                        0, 
                        0, 
                        7);
            adapter.setOnDidClickPromoListener(promoActionHandler);

            MealPlanActionHandler clickHandler = 
                  new MealPlanActionHandler(
                        1, 
                        this, 
                        MealPlanNotesPromoFragment.class, 
                        "didClickEvent", 
                        "didClickEvent(Lcom/lorribex/anylist/model/CalendarEvent;)V", 
                        0, 
                        0, 
                        8);
            adapter.setOnDidClickEventListener(clickHandler);

            MealPlanActionHandler selectHandler = 
                  new MealPlanActionHandler(
                        1, 
                        this, 
                        MealPlanNotesPromoFragment.class, 
                        "didClickEditEvent", 
                        "didClickEditEvent(Lcom/lorribex/anylist/model/CalendarEvent;)V", 
                        0, 
                        0, 
                        9);
            adapter.setOnDidSelectEventListener(selectHandler);
      }

      @Override
      public final boolean popBackStack() {
            // While searching, back leaves search and reports the event as handled instead of
            // popping the screen.
            if (this.isShowingSearchUi) {
                  exitSearch();
                  return true;
            }

            return super.popBackStack();
      }

      @Override
      public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Missing saved strings become empty strings, so searchQuery and previousSearchQuery
            // are never null.
            if (savedInstanceState != null) {
                  String query = savedInstanceState.getString("com.lorribex.anylist.search_query");
                  if (query == null) {
                        query = "";
                  }

                  this.searchQuery = query;

                  String prevQuery = 
                        savedInstanceState.getString("com.lorribex.anylist.previous_search_query");
                  if (prevQuery == null) {
                        prevQuery = "";
                  }

                  this.previousSearchQuery = prevQuery;

                  this.isShowingSearchUi = 
                        savedInstanceState.getBoolean("com.lorribex.anylist.is_showing_search_ui");
            }

            // A sort-options dialog that is still showing after recreation gets a new listener
            // bound to didSelectSortOrder, so a choice made in it reaches this instance.
            Object fragment = requireFragmentManager().findFragmentByTag("sort_options_fragment_tag");
            RecyclerDialogFragment dialogFragment = 
                  fragment instanceof RecyclerDialogFragment ? (RecyclerDialogFragment) fragment : null;

            if (dialogFragment != null) {
                  MealPlanActionHandler sortHandler = 
                        new MealPlanActionHandler(
                              1, 
                              this, 
                              MealPlanNotesPromoFragment.class, 
                              "didSelectSortOrder", 
                              "didSelectSortOrder(Lcom/lorribex/anylist/model/utils/ModelTypes$MealPlanEventSortOrder;)V", 
                              0, 
                              0, 
                              10);
                  dialogFragment.resultListener = sortHandler;
            }

            UserDefaults userDefaults = UserDefaults.INSTANCE;
            // The promotion shows until the hide key exists in UserDefaults, whatever value that
            // key holds.
            if (!userDefaults.contains("ALDidHideAboutMealPlanNotesPromotionKey")) {
                  MealPlanAboutType.AboutMealPlanNotes.getClass();
                  this.promoState = MealPlanAboutType.AboutMealPlanNotes;
            } else {
                  MealPlanAboutType.None.getClass();
                  this.promoState = MealPlanAboutType.None;
            }

            // Loads once on create; onResume loads again before each refresh.
            loadNotes();
      }

      @Override
      public final void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);

            // The keys match those read back in onCreate. The notes themselves are not saved,
            // because they are reloaded from the table.
            outState.putString("com.lorribex.anylist.search_query", this.searchQuery);
            outState.putString(
                "com.lorribex.anylist.previous_search_query",
                this.previousSearchQuery);
            outState.putBoolean(
                "com.lorribex.anylist.is_showing_search_ui",
                this.isShowingSearchUi);
      }

      @Override
      public final void onResume() {
            super.onResume();

            // Registering here and unregistering in onPause limit the Subscribe handlers to the
            // resumed state. The list is then reloaded and, in search mode, the filter is
            // reapplied before the adapter is updated, so changes made while paused appear.
            EventBusHolder.bus.register(this);

            loadNotes();
            if (this.isShowingSearchUi) {
                  applySearchFilter();
            }

            updateNotes(true);
      }

      @Override
      public final void onPause() {
            super.onPause();

            EventBusHolder.bus.unregister(this);
      }

      @Override
      public final void onDestroy() {
            super.onDestroy();
            // Loader id 100 matches getListItemsLoader; destroying it here drops the loader and
            // its filter state along with the fragment.
            LoaderManager flow = LoaderManager.getInstance(this);
            flow.destroyLoader(100);
      }

      /**
       * Returns the loader with id 100, creating it with changeListener as its callbacks on first
       * use. Later calls get that same loader, with its filter state as earlier calls left it.
       */
      public final ListItemsLoader getListItemsLoader() {
            LoaderManager flow = LoaderManager.getInstance(this);
            Loader loader = flow.getLoader(100);

            if (loader == null) {
                  Loader initialized = flow.initLoader(100, null, this.changeListener);
                  initialized.getClass();

                  ListItemsLoader itemsLoader = (ListItemsLoader) initialized;
                  loader = itemsLoader;

                  AddEntriesDescriptor descriptor = FragmentUtils.getMealPlanHost(this).getDescriptor();
                  // The minimum version is 9 when entries go to a template and 1 otherwise. It is
                  // set only when the loader is created, so a later change to the descriptor does
                  // not reach an existing loader.
                  int versionFlag = descriptor.isTemplateType() ? 9 : 1;

                  // The filter state is only configured when the loader is first created
                  CalendarEventCache2 filterState = itemsLoader.getFilterState();
                  // The flag is the search's scope (lastIndex, as the add-entries screen's loader
                  // sets it); the event types are 2, the events without a recipe (minVersion).
                  filterState.lastIndex = versionFlag;
                  filterState.minVersion = 2;
            }

            return (ListItemsLoader) loader;
      }

      /**
       * Sets the loader's filter to a window from CalendarUtils' default start date to the end of
       * next year and to the raw search query, then clears its previous results.
       */
      public final void applySearchFilter() {
            ListItemsLoader loader = getListItemsLoader();

            Locale locale = CalendarUtils.locale;
            Date startDate = CalendarUtils.getDefaultStartDate();

            CalendarEventCache2 filterState = loader.getFilterState();
            filterState.startDate = startDate;

            Date endDate = CalendarUtils.endOfNextYear();
            filterState.endDate = endDate;

            String normalized = this.searchQuery;
            loader.setFilterText(normalized);

            loader.clearResults();
      }

      /**
       * Builds sortedEntries and groupedEvents from events of eventType 0 that have an empty
       * recipe id. On the main thread it reuses the filtered list cached in typeTwoEvents, else
       * the unfiltered typeOneEvents, else it queries the table. Off the main thread it always
       * queries the table and writes neither cache, so only main-thread results are shared.
       */
      public final void loadNotes() {
            BaseTable table = MealPlanEventTable.INSTANCE;
            CalendarEventCache cache = MealPlanEventTable.cache;

            ArrayList allEvents = null;
            boolean isMainThread = Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper());

            ArrayList cachedTypeTwo = cache.typeTwoEvents;

            if (isMainThread && cachedTypeTwo != null) {
                  allEvents = cachedTypeTwo;
            } else {
                  ArrayList typeOneEvents = cache.typeOneEvents;
                  boolean shouldQueryDb = !isMainThread || typeOneEvents == null;

                  if (!shouldQueryDb) {
                        allEvents = typeOneEvents;
                  } else {
                        String selection = "eventType = ?";
                        String[] selectionArgs = new String[] { "0" };

                        typeOneEvents = table.queryObjects(selection, selectionArgs, false);
                        if (isMainThread) {
                              cache.typeOneEvents = typeOneEvents;
                        }
                        allEvents = typeOneEvents;
                  }

                  ArrayList destList = new ArrayList();
                  for (Object item : allEvents) {
                        CalendarEvent event = (CalendarEvent) item;
                        // Notes are the events whose recipe id is empty; events that have a recipe
                        // are dropped.
                        boolean keep = event.getRecipeId().length() == 0;

                        if (keep) {
                              destList.add(item);
                        }
                  }
                  allEvents = destList;

                  if (isMainThread) {
                        cache.typeTwoEvents = allEvents;
                  }
            }

            // dedupeKeepLatest returns the list to sort and fills groups, which becomes
            // groupedEvents and reaches the adapter as the entry counts. The sort uses the order
            // stored in UserDefaults.
            LinkedHashMap groups = new LinkedHashMap();
            List grouped = ItemSorter.dedupeKeepLatest((ArrayList) allEvents, groups);
            UserDefaults userDefaults = UserDefaults.INSTANCE;
            MealPlanEventSortOrder sortOrder = userDefaults.getNotesSortOrder();
            List sortedEvents = ItemSorter.sortItemsByOrder((ArrayList) grouped, sortOrder, groups);

            this.sortedEntries = sortedEvents;
            this.groupedEvents = groups;
      }

      /**
       * Pushes the current list, search state and promotion state into the adapter and rebuilds
       * its rows; each refresh path in this class ends here.
       */
      public final void updateNotes(boolean animated) {
            MealPlanEventListAdapter adapter = this.notesAdapter;
            List entries = this.sortedEntries;
            entries.getClass();

            adapter.setEntries(entries);

            Object groupedEvents = this.groupedEvents;
            groupedEvents.getClass();

            adapter.setEntryCounts(groupedEvents);

            UserDefaults userDefaults = UserDefaults.INSTANCE;
            MealPlanEventSortOrder sortOrder = userDefaults.getNotesSortOrder();

            adapter.setSortOrder(sortOrder);

            // Search mode needs the search UI and a non-empty query, except that a one-character
            // query that normalizes to a lone double quote does not count. So "a" searches, a
            // single double-quote character does not, and any query of two or more characters
            // searches without being normalized.
            boolean isSearchMode = false;
            if (this.isShowingSearchUi && this.searchQuery.length() > 0) {
                  boolean hasNonQuote = true;
                  if (this.searchQuery.length() <= 1) {
                        String normalized = SearchUtils.normalizeSearchText(4, this.searchQuery);
                        boolean isOnlyQuote = Intrinsics.areEqual(normalized, "\"");

                        if (isOnlyQuote) {
                              hasNonQuote = false;
                        }
                  }

                  isSearchMode = hasNonQuote;
            }

            adapter.setSearching(isSearchMode);

            ArrayList searchResults = this.eventsList;
            adapter.setSearchResults((List) searchResults);

            Map filterMap = this.eventMap;
            if (filterMap == null) {
                  filterMap = EmptyMap.INSTANCE;
            }

            adapter.setEntryCountById(filterMap);

            CalendarEventItem createdNote = this.filter;
            adapter.setCreatedNote(createdNote);

            AddEntriesDescriptor descriptor = FragmentUtils.getMealPlanHost(this).getDescriptor();
            adapter.setAddEntriesDescriptor(descriptor);

            MealPlanAboutType promoState = this.promoState;
            promoState.getClass();

            adapter.setPromoType(promoState);

            adapter.updateItems(animated);
      }

      /**
       * Unlike exitSearch, this keeps templateEvents, templateMap and filter, and it does not
       * refresh the toolbar.
       */
      public final void clearSearch() {
            this.searchQuery = "";
            TextView searchView = this.searchView;
            if (searchView != null) {
                  searchView.setText("");
            }

            // Drops the shown results but stays in search, as the add-entries screen's clear does.
            this.eventsList = null;
            this.eventMap = null;
            FragmentUtils.hideKeyboard(this);
            updateNotes(true);
      }

      /**
       * Leaves search mode by clearing the query, each result field and the created note, then
       * hides the keyboard. It refreshes the navigation toolbar, which onToolbarSet builds without
       * a search bar once isShowingSearchUi is false.
       */
      public final void exitSearch() {
            this.isShowingSearchUi = false;
            this.searchQuery = "";

            TextView searchView = this.searchView;
            if (searchView != null) {
                  searchView.setText("");
            }

            this.eventsList = null;
            this.templateEvents = null;
            this.eventMap = null;
            this.templateMap = null;
            this.filter = null;

            FragmentUtils.hideKeyboard(this);
            NavigationFragment navigation = FragmentUtils.getNavigationFragment(this);
            if (navigation != null) {
                  navigation.refreshToolbar();
            }

            updateNotes(true);
      }

      /**
       * Creates an empty note whose identifier is a random UUID without hyphens and whose calendar
       * id comes from UserDefaults. It hands the note, with the current descriptor, to the host's
       * meal plan actions fragment through addOrEditEvent.
       */
      public final void addNewEvent() {
            Model.PBCalendarEvent.Builder builder = Model.PBCalendarEvent.newBuilder();
            UUID uuid = UUID.randomUUID();
            uuid.getClass();

            String uuidString = UuidStrings.toUnhyphenatedString(uuid);
            builder.setIdentifier(uuidString);

            UserDefaults userDefaults = UserDefaults.INSTANCE;
            String calendarId = UserDefaults.getCalendarId();
            builder.setCalendarId(calendarId);

            GeneratedMessageLite msg = builder.build();
            GeneratedMessageLite.Builder existingBuilder = null;

            // The built message is copied through a builder clone before it is wrapped in
            // CalendarEvent; the copy keeps the same identifier and calendar id.
            if (msg != null) {
                  existingBuilder = (Model.PBCalendarEvent.Builder) msg.toBuilder();
            }

            if (existingBuilder == null) {
                  GeneratedMessageLite.Builder freshBuilder = Model.PBCalendarEvent.newBuilder();
                  freshBuilder.getClass();

                  existingBuilder = freshBuilder;
            }

            Model.PBCalendarEvent cloned = ((Model.PBCalendarEvent.Builder) existingBuilder.clone()).build();
            cloned.getClass();

            CalendarEvent event = new CalendarEvent(cloned);

            AddEntriesDescriptor descriptor = FragmentUtils.getMealPlanHost(this).getDescriptor();

            FragmentUtils.getMealPlanHost(this).getMealPlanActionsFragment().addOrEditEvent(event, descriptor);
      }

      /**
       * Reacts only to changes of the notes sort order key: it reloads and re-sorts, refreshes the
       * toolbar so the sort label updates, and scrolls to the top.
       */
      @Subscribe
      public final void onNotesSortOrderDidChangeEvent(
            RecipeDataPropertiesChangedEvent event
      ) {
            event.getClass();

            String key = event.key;
            String target = "ALMealPlanNotesSortOrderKey";
            boolean keyChanged = key.equals(target);

            if (keyChanged) {
                  loadNotes();
                  updateNotes(true);

                  NavigationFragment nav = FragmentUtils.getNavigationFragment(this);
                  if (nav != null) {
                        nav.refreshToolbar();
                  }

                  getRecyclerView().scrollToPosition(0);
            }
      }

      /**
       * Any meal plan event change reloads from the table, reapplies the search filter when
       * searching and refreshes the adapter.
       */
      @Subscribe
      public final void onMealPlanEventsDidChange(DefaultInstance event) {
            event.getClass();

            loadNotes();
            if (this.isShowingSearchUi) {
                  applySearchFilter();
            }
            updateNotes(true);
      }

      /**
       * Unlike onMealPlanEventsDidChange, this does not reload the notes; it only reapplies the
       * filter and refreshes.
       */
      @Subscribe
      public final void onMealPlanTemplateEventsDidChange(
            CalendarEventKey event
      ) {
            event.getClass();

            // Template changes matter only when entries go to a template. Otherwise they are
            // ignored.
            AddEntriesDescriptor descriptor = FragmentUtils.getMealPlanHost(this).getDescriptor();

            boolean isEnabled = descriptor.isTemplateType();
            if (isEnabled) {
                  if (this.isShowingSearchUi) {
                        applySearchFilter();
                  }
                  updateNotes(true);
            }
      }

      /**
       * A new descriptor needs only a refresh, since updateNotes reads the descriptor from the
       * host each time it runs.
       */
      @Subscribe
      public final void onAddEntriesDescriptorDidChangeEvent(
            Instances event
      ) {
            event.getClass();
            updateNotes(true);
      }
}
