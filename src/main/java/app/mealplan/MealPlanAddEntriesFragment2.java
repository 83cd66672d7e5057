/*
 * Drives the meal-plan add-entries screen, where one AddEntriesAdapter renders every section.
 * updateAdapter copies the result lists, show-all flags, collapse preferences, pinned and queue
 * entries into that adapter and rebuilds its rows. Two loaders are fed the current query by
 * reloadEvents: one gets recipe data, the other a date range. applyPendingResults moves the
 * pending pair eventResults/templateEvents into the displayed slots only once both are present.
 * onResume registers on the event bus, reloads and refreshes, and onPause unregisters, so the
 * @Subscribe handlers only act while the screen is resumed. A back press clears an active search
 * before it leaves the screen.
 */
package app.mealplan;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.core.AddEntriesDescriptor;
import app.core.CalendarEventCache2;
import app.core.CalendarEventItem;
import app.core.CalendarEventKey;
import app.core.DefaultInstance;
import app.core.ListSortOrder;
import app.core.MealPlanEventTable;
import app.core.PreferenceStore;
import app.core.RecipeDataPropertiesChangedEvent;
import app.core.RecipeStore;
import app.core.UserDefaults;
import app.events.EventBusHolder;
import app.grocery.ui.GroceryHelpers;
import app.recipe.ui.RecipeSearchLoader;
import app.search.SearchUtils;
import app.ui.NavigationFragment;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;
import app.ui.UiActionLambda;
import app.ui.ValueSupplier2;
import app.ui.lists.CalendarAction;
import app.ui.lists.ActionDispatcher;

import collections.CollectionUtils;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import org.greenrobot.eventbus.Subscribe;


import helpers.FragmentUtils;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import lazy.LazyValue;


import androidx.loader.content.Loader;

import androidx.loader.app.LoaderManager;

import a2.DelayedRunnable;

import swipe.ItemSwipeCallback;

import views.SignatureEncoder;

import widgets.SearchBar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public final class MealPlanAddEntriesFragment2 extends RecyclerViewFragment implements ToolbarConfig {

    /**
     * A fresh random id is generated each time the fragment object is constructed, including when
     * it is recreated.
     */
    public final String instanceId = GroceryHelpers.randomId();
    /**
     * True only for a fresh screen: onCreate clears it when restoring saved state, and onResume
     * clears it after posting its one-time action, so that action runs at most once per instance.
     */
    public boolean shouldScrollOnResume = true;

    /**
     * The single adapter for the list; onViewCreated wires its callbacks and updateAdapter pushes
     * all screen state into it.
     */
    public final AddEntriesAdapter adapter = new AddEntriesAdapter();
    /**
     * recipeResults and mealPlanEvents are the displayed lists, filled by applyPendingResults from
     * eventResults and templateEvents, which act as the pending slots; updateAdapter passes
     * mealPlanEvents to the adapter as its eventResults.
     */
    public ArrayList recipeResults;
    public ArrayList eventResults;
    public List mealPlanEvents;
    public List templateEvents;
    /**
     * pendingQueueEntries is promoted to previousQueueEntries together with the lists, and
     * updateAdapter shows previousQueueEntries as the adapter's userInputEntry.
     */
    public CalendarEventItem pendingQueueEntries;
    public CalendarEventItem previousQueueEntries;
    /**
     * Show-all toggles for the two result sections; they are saved with the query and reset by
     * clearSearch.
     */
    public boolean showsAllEventResults;
    public boolean showsAllRecipeResults;

    /**
     * LoaderManager ids: reloadEvents casts the loader under the event id to RecipeSearchLoader,
     * and getOrCreateLoader casts the loader under the recipe id to ListItemsLoader, so each id
     * must keep being created with the matching callbacks.
     */
    private final static int RECIPE_LOADER_ID = 100;
    private final static int EVENT_LOADER_ID = 101;
    /**
     * previousSearchQuery is the query the last applied results belonged to; comparing it with
     * searchQuery detects a changed query.
     */
    public String searchQuery = "";
    public String previousSearchQuery = "";
    public SearchBar searchView;
    /**
     * Date bounds are computed once per fragment instance and handed to the list loader's filter
     * state on every reloadEvents.
     */
    public final LazyValue startDate$delegate = new LazyValue(new ValueSupplier2(6));
    public final LazyValue endDate$delegate = new LazyValue(new ValueSupplier2(7));

    /**
     * Callbacks passed to initLoader; each must create the loader type that its id is later cast
     * to.
     */
    public final EventLoaderCallbacks eventLoaderCallbacks = new EventLoaderCallbacks(this, 11);
    public final RecipeLoaderCallbacks recipeLoaderCallbacks = new RecipeLoaderCallbacks(this, 8);

    // Moves the pending results into place once both pending lists are available.
    public static final void applyPendingResults(MealPlanAddEntriesFragment2 fragment) {
        // If either pending list is still null nothing changes, so whichever result arrives first
        // waits for the other.
        ArrayList pendingResults = fragment.eventResults;
        if (pendingResults != null) {
            List pendingEvents = fragment.templateEvents;
            if (pendingEvents != null) {
                fragment.recipeResults = pendingResults;
                fragment.eventResults = null;
                fragment.mealPlanEvents = pendingEvents;
                fragment.templateEvents = null;
                fragment.previousQueueEntries = fragment.pendingQueueEntries;
                fragment.pendingQueueEntries = null;
                // The adapter refresh is skipped only when both the old and new query are empty:
                // "" to "" leaves the layout alone, while "" to "ta" or "ta" to "" refreshes
                // without animation.
                if (!Intrinsics.areEqual(fragment.previousSearchQuery, "") || !Intrinsics.areEqual(fragment.searchQuery, "")) {
                    fragment.updateAdapter(false);
                }
                // On a changed query, a follow-up is posted to the list only if the view is bound,
                // since getRecyclerView needs it. The query is then recorded so a later result for
                // the same text posts nothing.
                if (!Intrinsics.areEqual(fragment.previousSearchQuery, fragment.searchQuery)) {
                    if (fragment.isBound()) {
                        fragment.getRecyclerView().post(new DelayedRunnable(fragment, 25));
                    }
                    fragment.previousSearchQuery = fragment.searchQuery;
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outBundle) {
        // These keys match the ones onCreate reads back; result lists are not saved and are
        // rebuilt by the loaders.
        super.onSaveInstanceState(outBundle);
        Bundle bundle = outBundle;
        bundle.putString("com.lorribex.anylist.search_query", this.searchQuery);
        bundle.putString("com.lorribex.anylist.previous_search_query", this.previousSearchQuery);
        bundle.putBoolean("com.lorribex.anylist.shows_all_event_results", this.showsAllEventResults);
        bundle.putBoolean("com.lorribex.anylist.shows_all_recipe_results", this.showsAllRecipeResults);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing strings fall back to "" so hasSearchText and the query comparisons never see
        // null.
        if (savedInstanceState != null) {
            Bundle bundle = savedInstanceState;
            String it;
            it = bundle.getString("com.lorribex.anylist.search_query");
            if (it == null) {
                it = "";
            }
            this.searchQuery = it;
            String previousQuery = bundle.getString("com.lorribex.anylist.previous_search_query");
            if (previousQuery == null) {
                previousQuery = "";
            }
            this.previousSearchQuery = previousQuery;
            boolean boolValue = bundle.getBoolean("com.lorribex.anylist.shows_all_event_results");
            this.showsAllEventResults = boolValue;
            boolValue = bundle.getBoolean("com.lorribex.anylist.shows_all_recipe_results");
            this.showsAllRecipeResults = boolValue;
            // A restored screen does not repeat the one-time resume action.
            boolValue = false;
            this.shouldScrollOnResume = boolValue;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle args) {
        super.onViewCreated(view, args);
        ALRecyclerView listView = this.getRecyclerView();
        int mode = 1;
        SignatureEncoder.configure(mode, listView);
        listView.setAdapter(this.adapter);
        listView.addOnScrollListener(new CalendarScrollListener(this, 0));
        // The touch helper is attached to the list and also stored on the adapter so the adapter
        // can reach it.
        ItemSwipeCallback swipeCallback = new ItemSwipeCallback(adapter, listView);
        g3.z_2 touchHelper = new g3.z_2(swipeCallback);
        touchHelper.attachToRecyclerView(listView);
        this.adapter.itemTouchHelper = touchHelper;
        AddEntriesAdapter addEntriesAdapter = adapter;
        int n = 0;
        int n2 = 24;
        // Each callback is a bound reference to a method of this fragment, named by its name and
        // JVM signature strings. The first argument is 0 for the no-argument actions and 1 for
        // those taking an event, a recipe or a promo section type, and it must agree with the
        // signature.
        addEntriesAdapter.browseRecipesListener = new ActionDispatcher((int)n,
        this, MealPlanAddEntriesFragment2.class, "showBrowseRecipesUI", "showBrowseRecipesUI()V", 0, 0, n2);
        addEntriesAdapter.browseNotesListener = new ActionDispatcher((int)n,
        this, MealPlanAddEntriesFragment2.class, "showBrowseNotesUI", "showBrowseNotesUI()V", 0, 0, 25);
        addEntriesAdapter.browseQueueListener = new ActionDispatcher((int)n,
        this, MealPlanAddEntriesFragment2.class, "showBrowseQueueUI", "showBrowseQueueUI()V", 0, 0, 26);
        addEntriesAdapter.browseTemplatesListener = new ActionDispatcher((int)n,
        this, MealPlanAddEntriesFragment2.class, "showBrowseTemplatesUI", "showBrowseTemplatesUI()V", 0, 0, 27);
        addEntriesAdapter.eventClickListener = new CalendarAction((int)mode,
        this, MealPlanAddEntriesFragment2.class, "didClickEvent", "didClickEvent(Lcom/lorribex/anylist/model/CalendarEvent;)V", 0, 0, 16);
        addEntriesAdapter.entryClickListener = new CalendarAction((int)mode,
        this, MealPlanAddEntriesFragment2.class, "didClickEditEvent", "didClickEditEvent(Lcom/lorribex/anylist/model/CalendarEvent;)V", 0, 0, 17);
        addEntriesAdapter.recipeClickListener = new CalendarAction((int)mode,
        this, MealPlanAddEntriesFragment2.class, "didClickRecipe", "didClickRecipe(Lcom/lorribex/anylist/model/Recipe;)V", 0, 0, 18);
        addEntriesAdapter.onDidClickEditRecipeListener = new CalendarAction((int)mode,
        this, MealPlanAddEntriesFragment2.class, "didClickEditRecipe", "didClickEditRecipe(Lcom/lorribex/anylist/model/Recipe;)V", 0, 0, 19);
        addEntriesAdapter.createNoteButtonListener = new ActionDispatcher((int)n,
        this, MealPlanAddEntriesFragment2.class, "showCreateNoteUI", "showCreateNoteUI()V", 0, 0, 21);
        addEntriesAdapter.swipePinnedEntryListener = new CalendarAction((int)mode,
        this, MealPlanAddEntriesFragment2.class, "removePinnedEntry", "removePinnedEntry(Lcom/lorribex/anylist/model/CalendarEvent;)V", 0, 0, 12);
        addEntriesAdapter.swipeQueueEntryListener = new CalendarAction((int)mode,
        this, MealPlanAddEntriesFragment2.class, "removeQueueEntry", "removeQueueEntry(Lcom/lorribex/anylist/model/CalendarEvent;)V", 0, 0, 13);
        addEntriesAdapter.togglePinnedEntriesListener = new ActionDispatcher((int)n,
        this, MealPlanAddEntriesFragment2.class, "togglePinnedEntries", "togglePinnedEntries()V", 0, 0, 22);
        addEntriesAdapter.toggleQueueEntriesListener = new ActionDispatcher((int)n,
        this, MealPlanAddEntriesFragment2.class, "toggleQueueEntries", "toggleQueueEntries()V", 0, 0, 23);
        // The two show-all toggles use MealPlanFlagAction instead, with the second argument
        // selecting which toggle.
        addEntriesAdapter.showAllEventResultsListener = new MealPlanFlagAction(this, 1);
        addEntriesAdapter.showAllRecipeResultsListener = new MealPlanFlagAction(this, 2);
        addEntriesAdapter.onFeaturePromotionActionListener = new CalendarAction((int)mode,
        this, MealPlanAddEntriesFragment2.class, "onFeaturePromotionAction", "onFeaturePromotionAction(Lcom/lorribex/anylist/ui/mealplan/MealPlanAddEntriesRootAdapter$PromoSectionType;)V", 0, 0, 14);
        addEntriesAdapter.onDismissFeaturePromotionListener = new CalendarAction((int)mode,
        this, MealPlanAddEntriesFragment2.class, "onDismissFeaturePromotionListener", "onDismissFeaturePromotionListener(Lcom/lorribex/anylist/ui/mealplan/MealPlanAddEntriesRootAdapter$PromoSectionType;)V", 0, 0, 15);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause confine the bus handlers below to the
        // resumed state.
        EventBusHolder.bus.register(this);
        // Loaders are reloaded with the current query and dates before the adapter is refreshed,
        // and the refresh uses the results already held.
        reloadEvents();
        updateAdapter(true);
        if (this.shouldScrollOnResume) {
            NavigationFragment navigationFragment = FragmentUtils.getNavigationFragment(this);
            View view = navigationFragment.getCenterView();
            view.post(new DelayedRunnable(view, 24));
            this.shouldScrollOnResume = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBusHolder.bus.unregister(this);
        FragmentUtils.hideKeyboard(this, true);
    }

    @Override
    public boolean popBackStack() {
        // Back with search text only clears the search and consumes the press; without text it
        // falls through to normal navigation.
        if (hasSearchText()) {
            clearSearch();
            return true;
        } else {
            return super.popBackStack();
        }
    }

    @Override
    public void onToolbarSet(Toolbar toolbar) {
        NavigationFragment navigationFragment = FragmentUtils.getNavigationFragment(this);
        // The search bar is re-attached every time the toolbar is set, filled from searchQuery,
        // and kept in searchView so clearSearch can empty it.
        SearchBar searchBar = navigationFragment.attachCenterView();
        searchBar.setText(this.searchQuery);
        searchBar.setHint(this.getString(R.string.search));
        // Adds Android's InputType sentence-capitalization flag (16384) while keeping the bar's
        // existing input type bits.
        searchBar.setInputType(searchBar.getInputType() | 16384);
        searchBar.setUserDidDismissKeyboardListener(new UiActionLambda(11, searchBar, this));
        searchBar.setDidClickSearchListener(new SearchQueryWatcher(this, 0));
        searchBar.setSearchTextDidChangeListener(new SearchQueryWatcher(this, 1));
        this.searchView = searchBar;
    }

    /** Set once the screen has dropped its loaders, so late results are ignored. */
    public boolean loadersCanceled;

    /**
     * Both loader ids are destroyed, so getLoader returns null afterwards and a later reloadEvents
     * would create fresh loaders through initLoader.
     */
    public void cancelLoaders() {
        loadersCanceled = true;
        LoaderManager billingFlow = LoaderManager.getInstance(this);
        int n = EVENT_LOADER_ID;
        billingFlow.destroyLoader(n);
        int n2 = RECIPE_LOADER_ID;
        billingFlow.destroyLoader(n2);
    }

    public final boolean hasSearchText () {
        // An empty query is never a search, and any query of two or more characters always is. A
        // single character counts unless normalizeSearchText(4, ...) turns it into a lone double
        // quote.
        if (this.searchQuery.length() > 0) {
            String query = this.searchQuery;
            char character = '\"';
            return query.length() > 1 || !Intrinsics.areEqual(SearchUtils.normalizeSearchText(4, query), String.valueOf(character));
        } else {
            return false;
        }
    }

    public final  void reloadEvents () {
        // getLoader reuses an existing loader, and initLoader runs only when this id has none yet.
        LoaderManager billingFlow = LoaderManager.getInstance(this);
        int loaderId = EVENT_LOADER_ID;
        Loader loader = billingFlow.getLoader(loaderId);
        if (loader == null) {
            loader = billingFlow.initLoader(loaderId, null, this.eventLoaderCallbacks);
        }
        // This loader gets an empty first list, every recipe from RecipeStore and then the current
        // query.
        RecipeSearchLoader recipeLoader = (RecipeSearchLoader)loader;
        ArrayList recipes = RecipeStore.INSTANCE.getRecipes(null, null, false);
        recipeLoader.setRecipeData(EmptyList.INSTANCE, recipes);
        recipeLoader.setQuery(this.searchQuery);
        // The list loader receives the fixed start and end dates plus the query, and clearResults
        // drops what it had loaded before.
        ListItemsLoader eventLoader = getOrCreateLoader();
        CalendarEventCache2 calendarEventCache2 = eventLoader.filterState;
        Date startDate = (Date)this.startDate$delegate.getValue();
        calendarEventCache2.startDate = startDate;
        Date endDate = (Date)this.endDate$delegate.getValue();
        calendarEventCache2.endDate = endDate;
        eventLoader.setFilterText(this.searchQuery);
        eventLoader.clearResults();
    }

    public final ListItemsLoader getOrCreateLoader() {
        LoaderManager billingFlow = LoaderManager.getInstance(this);
        int loaderId = RECIPE_LOADER_ID;
        Loader loader = billingFlow.getLoader(loaderId);
        // Filter state is set only when the loader is first created, so a later descriptor change
        // does not alter lastIndex on an existing loader.
        if (loader == null) {
            Loader newLoader = billingFlow.initLoader(loaderId, null, this.recipeLoaderCallbacks);
            ListItemsLoader listItemsLoader = (ListItemsLoader) newLoader;
            loader = listItemsLoader;
            boolean isTemplate = FragmentUtils.getAddEntriesHost(this).getDescriptor().isTemplateType();
            int eventFilter = 1;
            // A template-type descriptor selects 9 instead of 1, and minVersion is set to 3 on
            // every new loader.
            if (isTemplate) {
                eventFilter = 9;
            }
            CalendarEventCache2 filterState = listItemsLoader.filterState;
            filterState.lastIndex = eventFilter;
            filterState.minVersion = 3;
        }
        return (ListItemsLoader) loader;
    }

    public final void updateAdapter(boolean animate) {
        // Pushes all screen state into the adapter, then rebuilds its rows once with updateItems.
        // applyPendingResults passes animate=false for arriving results; resume, bus events and
        // clearSearch pass true.
        AddEntriesAdapter adapter = this.adapter;
        adapter.searching = this.hasSearchText();
        adapter.eventResults = this.mealPlanEvents;
        adapter.recipeResults = this.recipeResults;
        adapter.userInputEntry = this.previousQueueEntries;
        adapter.showAllEventResults = this.showsAllEventResults;
        adapter.showAllRecipeResults = this.showsAllRecipeResults;
        PreferenceStore preferenceStore = UserDefaults.preferenceStore;
        // Collapse flags are read from preferences on every call, so userDefaultDidChangeEvent
        // only has to call this method.
        adapter.pinnedEntriesCollapsed = preferenceStore
                .getBoolean("ALMealPlanAddEntriesScreenPinnedEntriesCollapsed");
        adapter.queueEntriesCollapsed = preferenceStore.getBoolean("ALMealPlanAddEntriesScreenQueueEntriesCollapsed");
        AddEntriesDescriptor addEntriesDescriptor = FragmentUtils.getAddEntriesHost(this).getDescriptor();
        adapter.addEntriesDescriptor = addEntriesDescriptor;
        List pinnedEntries;
        // A hidden pinned section gets null rather than an empty list.
        if (addEntriesDescriptor.isPinnedHidden()) {
            pinnedEntries = null;
        } else {
            pinnedEntries = MealPlanEventTable.getSortedEvents();
        }
        adapter.pinnedEntries = pinnedEntries;
        boolean visible = !addEntriesDescriptor.isPinnedHidden();
        // The pinned promo shows only when the pinned section is visible, holds no entries (null
        // or empty) and the dismiss key is false; a visible section with zero pinned entries and
        // the key unset gives true.
        boolean isVisible = false;
        if (visible) {
            Collection pinned = adapter.pinnedEntries;
            if ((pinned == null || pinned.isEmpty())
                    && !preferenceStore.getBoolean("ALDidHideAboutMealPlanPinnedEntriesAddEntriesPromotionKey")) {
                isVisible = true;
            }
        }
        adapter.pinnedPromoVisible = isVisible;
        List inputEntries;
        // Queue entries follow the same rule: null when the descriptor hides the queue, otherwise
        // the sorted dated events.
        if (addEntriesDescriptor.isQueueHidden()) {
            inputEntries = null;
        } else {
            inputEntries = MealPlanEventTable.getSortedDatedEvents();
        }

        adapter.queueEntries = inputEntries;
        adapter.updateItems(animate);
    }

    @Subscribe
    public final void onAddEntriesDescriptorDidChangeEvent(Instances event) {
        // A refresh is enough here, since updateAdapter rereads the descriptor on every call.
        this.updateAdapter(true);
    }

    @Subscribe
    public final void onMealPlanTemplateEventsDidChange(CalendarEventKey event) {
        // Template event changes are acted on only when the host descriptor is a template type,
        // and are ignored otherwise.
        if (FragmentUtils.getAddEntriesHost(this).getDescriptor().isTemplateType()) {
            this.reloadEvents();
            this.updateAdapter(true);
        }
    }

    @Subscribe
    public final void onRecipesDidChange (ListSortOrder event) {
        // A data change reloads the loaders with the current query and then refreshes the adapter.
        this.reloadEvents();
        this.updateAdapter(true);
    }

    @Subscribe
    public final void onMealPlanEventsDidChange (DefaultInstance event) {
        this.reloadEvents();
        this.updateAdapter(true);
    }

    @Subscribe
    public final void userDefaultDidChangeEvent(final RecipeDataPropertiesChangedEvent event) {
        String[] keys = new String[] {"ALMealPlanAddEntriesScreenPinnedEntriesCollapsed",
                                                    "ALMealPlanAddEntriesScreenQueueEntriesCollapsed"};
        // Only the two collapse keys trigger a refresh; any other preference change is ignored.
        if (CollectionUtils.setOf(keys).contains(event.key) ) {
            this.updateAdapter(true);
        }
    }

    public final  void clearSearch() {
        // Clears the query, the search bar text if one is attached, every displayed and pending
        // slot and both show-all flags. A half-arrived pending pair is thrown away, so
        // applyPendingResults waits for a new pair.
        this.searchQuery = "";
        TextView v = this.searchView;
        if (v != null) v.setText((CharSequence) "");
        this.recipeResults = null;
        this.eventResults = null;
        this.mealPlanEvents = null;
        this.templateEvents = null;
        this.pendingQueueEntries = null;
        this.previousQueueEntries = null;
        this.showsAllEventResults = false;
        this.showsAllRecipeResults = false;
        // The keyboard is hidden before the animated refresh.
        FragmentUtils.hideKeyboard(this);
        this.updateAdapter(true);
    }
}
