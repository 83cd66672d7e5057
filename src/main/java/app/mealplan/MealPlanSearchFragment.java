/*
 * Runs the meal-plan search screen: onCreate restores the query and hands it to a single
 * ListItemsLoader (id 100, with this fragment as callbacks). onLoadFinished sorts the returned
 * items into AddEntriesAdapter2 and records which query they belong to. onResume registers on the
 * event bus and restarts the load, recipe and calendar-event change events restart it the same
 * way, and onPause unregisters. showSelectDateDialog opens a date picker whose result comes back
 * to the fragment-result listener registered in onCreate under the same request key.
 */
package app.mealplan;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brandongogetap.stickyheaders.StickyLayoutManager;
import com.lorribex.anylist.R;

import account.CurrentUser;

import app.core.CalendarEvent;
import app.core.DefaultInstance;
import app.core.ListSortOrder;
import core.FilteredEvents;
import app.events.EventBusHolder;
import app.list.display.ExecutorHolder;
import app.search.SearchUtils;
import app.ui.ActionDispatcher;
import app.ui.ActionHandler;
import app.ui.BaseFragment;
import app.ui.NavigationFragment;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;
import app.ui.lists.SortingComparator;

import app.picker.DatePickerArgs;

import callbacks.SelectionListener;

import collections.ListUtils;

import org.greenrobot.eventbus.Subscribe;


import helpers.DialogHelper;
import helpers.FragmentUtils;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import androidx.loader.content.Loader;

import androidx.loader.app.LoaderManager;

import logging.Logger2;

import math.DateHelper;

import swipe.ItemSwipeCallback;

import widgets.SearchBar;

import java.util.Date;
import java.util.List;

/**
 * Meal plan search screen:
 *  - displays the search bar and goes through the flow of searching and displaying results
 *  - uses the search loader for the search results
 */
public final class MealPlanSearchFragment extends RecyclerViewFragment
        implements ToolbarConfig, SelectionListener {

    /**
     * The adapter for the result rows, also passed to StickyLayoutManager as its header source.
     */
    public final AddEntriesAdapter2 searchLayoutParams = new AddEntriesAdapter2();
    public String searchQuery = "";
    public String previousSearchQuery = "";
    public MealPlanDetailFragment presenter;

    /**
     * Constant true, so onViewCreated always attaches the swipe helper.
     */
    public final boolean stickyHeadersEnabled = true;

    private final static int LOADER_ID = 100;

    /**
     * True when the screen was created with an active query; the adapter shows loading until the
     * first load finishes, and onLoadFinished then clears both flags.
     */
    public boolean wasSearchActive;

    public MealPlanSearchFragment() {
        // Starts with no rows so the adapter has a list before any load finishes.
        searchLayoutParams.items = EmptyList.INSTANCE;
    }

    @Override
    public boolean isBottomNavHidden() { return true; }

    @Override
    public void onViewCreated(View view, Bundle args) {
        super.onViewCreated(view, args);
        RecyclerView listView = getRecyclerView();
        // Called only for its check: requireContext throws if the fragment is not attached.
        requireContext();
        listView.setLayoutManager(new StickyLayoutManager(searchLayoutParams));
        listView.setAdapter(searchLayoutParams);
        if (stickyHeadersEnabled) {
            app.recycler.BaseRowAdapter adapter = searchLayoutParams;
            ItemSwipeCallback swipeCallback = new ItemSwipeCallback(adapter, listView);
            g3.z_2 touchHelper = new g3.z_2(swipeCallback);
            touchHelper.attachToRecyclerView(listView);
            searchLayoutParams.itemTouchHelper = touchHelper;
        }
        AddEntriesAdapter2 adapter = searchLayoutParams;
        // Callbacks are bound by name and signature to this fragment's showEvent, showEventMenu
        // and confirmDeleteEvent; the first argument (1 or 2) must agree with each signature's
        // parameter count.
        adapter.onDidClickEventListener = new MealPlanActionHandler(1,
        this, MealPlanSearchFragment.class, "showEvent", "showEvent(Lcom/lorribex/anylist/model/CalendarEvent;)V", 0, 0, 21);
        int n = 24;
        adapter.listener = new ActionDispatcher( 2,
        this, MealPlanSearchFragment.class, "showEventMenu", "showEventMenu(Lcom/lorribex/anylist/model/CalendarEvent;Landroid/view/View;)V", 0, 0, n);
        adapter.onConfirmDeleteEventListener = new MealPlanActionHandler(1,
        this, MealPlanSearchFragment.class, "confirmDeleteEvent", "confirmDeleteEvent(Lcom/lorribex/anylist/model/CalendarEvent;)V", 0, 0, 22);
        // The loading state is shown on first display only when onCreate found an active query.
        adapter.isLoading = this.wasSearchActive;
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBusHolder.bus.register(this);
        NavigationFragment navigationFragment = FragmentUtils.getNavigationFragment(this);
        navigationFragment.refreshToolbar();
        // The loader is fetched or created, given the current query, emptied and forced to reload
        // with onContentChanged, so results reflect changes made while the screen was paused.
        LoaderManager billingFlow = LoaderManager.getInstance(this);
        Loader loader = billingFlow.getLoader(LOADER_ID);
        if (loader == null) {
            loader = billingFlow.initLoader(100, null, this);
        }
        ListItemsLoader listItemsLoader = (ListItemsLoader)loader;
        listItemsLoader.setFilterText(this.searchQuery);
        listItemsLoader.clearResults();
        listItemsLoader.onContentChanged();
        // With an empty query, a deferred action is posted at zero delay on
        // ExecutorHolder.monitor.
        if (this.searchQuery.length() == 0) {
            ExecutorHolder.monitor.postDelayed(new MealPlanDeferredAction(this, 1), 0L);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBusHolder.bus.unregister(this);
        FragmentUtils.hideKeyboard(this);
    }

    @Override
    public void onToolbarSet(Toolbar toolbar) {
        NavigationFragment navigationFragment = FragmentUtils.getNavigationFragment(this);
        SearchBar searchBar = navigationFragment.attachCenterView();
        searchBar.setText(this.searchQuery);
        // The bar shows the meal-plan search hint, its text changes go to an ActionHandler, and
        // the toolbar gets a close button labelled with the close string.
        searchBar.setHint(this.getString(R.string.search_meal_plan_field_hint));
        searchBar.setSearchTextDidChangeListener(new ActionHandler(this, 16));
        BaseFragment.setCloseNavigationWithLabel(toolbar, R.string.close, new ClickHandler(this, 1));
    }

    /** Set once the screen has dropped its loaders, so late results are ignored. */
    public boolean loadersCanceled;

    public void cancelLoaders() {
        // Only one loader id is used here, so destroying it stops all search loading.
        loadersCanceled = true;
        LoaderManager billingFlow = LoaderManager.getInstance(this);
        int n = LOADER_ID;
        billingFlow.destroyLoader(n);
    }

    @Override
    public boolean popBackStack() {
        // Back always pops this screen through the navigation fragment and reports the press as
        // handled, even when search text is present.
        NavigationFragment navigationFragment = FragmentUtils.getNavigationFragment(this);
        navigationFragment.popFragment(false);
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outBundle) {
        // Only the two queries are saved; results come back from the loader.
        super.onSaveInstanceState(outBundle);
        Bundle bundle = outBundle;
        bundle.putString("com.lorribex.anylist.search_query", this.searchQuery);
        bundle.putString("com.lorribex.anylist.previous_search_query", this.previousSearchQuery);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String query;
        // The query comes from saved state first, then from the fragment arguments, then "".
        // previousSearchQuery is restored only from saved state, so a fresh screen opened with
        // query "x" sees "" vs "x" on its first result and treats it as a changed query.
        if (savedInstanceState != null) {
            query = savedInstanceState.getString("com.lorribex.anylist.search_query");
            if (query == null) {
                query = "";
            }
        } else {
            Bundle arguments = this.getArguments();
            if (arguments != null) {
                query = arguments.getString("com.lorribex.anylist.search_query");
                if (query == null) {
                    query = "";
                }
            } else {
                query = "";
            }
        }
        this.searchQuery = query;
        if (savedInstanceState != null) {
            String previousQuery = savedInstanceState.getString("com.lorribex.anylist.previous_search_query");
            if (previousQuery == null) {
                previousQuery = "";
            }
            this.previousSearchQuery = previousQuery;
        }
        // Computed after searchQuery is set, so it reflects the restored or passed-in query.
        this.wasSearchActive = this.hasActiveQuery();
        FragmentManager fragmentManager = this.requireFragmentManager();
        String requestKey = "com.lorribex.anylist.meal_plan_search.select_date_result";
        // The request key must match the one showSelectDateDialog gives DatePickerArgs; the
        // listener is tied to this fragment's lifecycle.
        fragmentManager.setFragmentResultListener(requestKey, this, new MultiDispatchListener(this, 0));
    }

    @Override
    public Loader onCreateLoader() {
        // LoaderManager calls this from initLoader when id 100 has no loader yet.
        return new ListItemsLoader(this.requireActivity());
    }

    @Override
    public void onLoadFinished(Loader loader, Object result) {
        FilteredEvents searchResults = (FilteredEvents)result;
        // Items are sorted with SortingComparator(3) before they reach the adapter.
        List list = ListUtils.sortedWith(searchResults.items, new SortingComparator(3));
        AddEntriesAdapter2 adapter = this.searchLayoutParams;
        adapter.items = list;
        // The no-results state appears only for an active query, so an empty query with no items
        // does not show it.
        adapter.showNoResults = this.hasActiveQuery();
        // Loading is cleared on the first finished load only.
        if (wasSearchActive) {
            wasSearchActive = false;
            adapter.isLoading = false;
        }
        // Rows are rebuilt without animation. If the query changed and the view is bound, a
        // deferred action is posted to the list, and the query is then recorded as the one shown.
        adapter.updateItems(false);
        if (!Intrinsics.areEqual(this.previousSearchQuery, this.searchQuery) && this.isBound()) {
            RecyclerView recyclerView = this.getRecyclerView();
            recyclerView.post(new MealPlanDeferredAction(this, 0));
        }
        this.previousSearchQuery = this.searchQuery;
    }

    /**
     * Nothing is cleared on reset, so the adapter keeps its last items.
     */
    @Override
    public void onLoaderReset(Loader loader) {
    }

    public final boolean hasActiveQuery() {
        // An empty query is inactive, and any query of two or more characters is active. A single
        // character is active unless normalizeSearchText(4, ...) turns it into a lone double
        // quote.
        if (this.searchQuery.length() > 0) {
            String query = this.searchQuery;
            char character = '\"';
            return query.length() > 1 || !Intrinsics.areEqual(SearchUtils.normalizeSearchText(4, query), String.valueOf(character));
        } else {
            return false;
        }
    }

    public final void showSelectDateDialog(CalendarEvent event, int dialogType) {
        // The keyboard is hidden first. With no current user it only logs an error, with an
        // unauthorized user it shows the sign-in prompt, and otherwise it opens the picker.
        FragmentUtils.hideKeyboard(this);
        if (CurrentUser.user != null) {
            if (CurrentUser.isAuthorized()) {
                Bundle args = new Bundle();
                int type = dialogType;
                // The picker's arguments carry the dialog type and the event serialized to bytes.
                args.putInt("com.lorribex.anylist.select_date_type", type);
                byte[] bytes = event.toBytes();
                args.putByteArray("com.lorribex.anylist.select_date_event", bytes);
                Date date = event.parseDate();
                List results;
                // Preselected dates come from the event's parsed date via DateHelper.format, and
                // an event whose date does not parse starts with an empty list.
                if (date != null) {
                    results = DateHelper.format(date);
                } else {
                    results = EmptyList.INSTANCE;
                }

                String key = "com.lorribex.anylist.meal_plan_search.select_date_result";
                // DatePickerArgs.create adds the request key that the listener registered in
                // onCreate waits on.
                args = DatePickerArgs.create(args, key, results, false);
                SelectDatesDialogFragment dialogFragment = new SelectDatesDialogFragment();
                dialogFragment.setArguments(args);
                this.showFragment(dialogFragment, "select_date_fragment");
            } else {
                DialogHelper.showSignInRequired(this.requireContext());
            }
        } else {
            Logger2.error("currentUser should only be called when a user exists (check currentUserExists property)");
        }
    }

    @Subscribe
    public final void onRecipeDidChangeEvent(ListSortOrder event) {
        // Same restart as onResume: a recipe change reloads the search with the current query,
        // emptying old results first.
        LoaderManager billingFlow = LoaderManager.getInstance(this);
        int loaderId = LOADER_ID;
        Loader loader = billingFlow.getLoader(loaderId);
        if (loader == null) {
            loader = billingFlow.initLoader(loaderId, null, this);
        }
        ListItemsLoader listItemsLoader = (ListItemsLoader)loader;
        listItemsLoader.setFilterText(this.searchQuery);
        listItemsLoader.clearResults();
        listItemsLoader.onContentChanged();
    }

    @Subscribe
    public final void onCalendarEventDidChangeEvent(DefaultInstance event ) {
        // A calendar event change restarts the search the same way.
        LoaderManager billingFlow = LoaderManager.getInstance(this);
        int loaderId = LOADER_ID;
        Loader loader = billingFlow.getLoader(loaderId);
        if (loader == null) {
            loader = billingFlow.initLoader(loaderId, null, this);
        }
        ListItemsLoader listItemsLoader = (ListItemsLoader)loader;
        listItemsLoader.setFilterText(this.searchQuery);
        listItemsLoader.clearResults();
        listItemsLoader.onContentChanged();
    }

    /** The fragment manager that delivers this screen's date-picker result. */
    public final FragmentManager resultManager() {
        return requireFragmentManager();
    }

    /** The screen's view, where its snackbars show. */
    public final View rootView() {
        return requireView();
    }
}
