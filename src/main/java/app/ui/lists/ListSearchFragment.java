/*
 * Searches lists, folders and list items, scoped by the current folder id, and shows matches in a
 * sticky-header recycler view. The query lives in searchQuery. refreshSearchResults writes the
 * query and the folder id into the state of loader 100, and that loader's results come back
 * through onLoadFinished into SearchResultsAdapter. The query is restored in y0, saved in K0 and
 * edited through the search bar set up in onToolbarSet. Bus events received between J0 and H0
 * rerun the search, and C0 destroys the loader.
 */
package app.ui.lists;

import app.core.ListItemsType;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.brandongogetap.stickyheaders.StickyLayoutManager;
import com.lorribex.anylist.R;

import collections.EmptyItems;
import app.events.EventBusHolder;
import androidx.loader.app.LoaderManager;
import checks.Preconditions;
import lazy.LazyValue;
import callbacks.SelectionListener;
import androidx.loader.content.Loader;
import app.core.ListFolder;
import app.core.ListFolderRegistry;
import app.core.ShoppingListDidChangeEvent;
import app.core.ShoppingListSupport;
import helpers.FragmentUtils;
import app.search.ResourceStrings;
import org.greenrobot.eventbus.Subscribe;
import app.list.display.ExecutorHolder;
import app.ui.ActionDispatcher;
import app.ui.ActionHandler;
import app.ui.BaseFragment;
import app.ui.NavigationFragment;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;
import app.ui.ValueSupplier;
import app.ui.ViewActionListener;
import widgets.SearchBar;

import java.util.List;

public final class ListSearchFragment extends RecyclerViewFragment implements ToolbarConfig, SelectionListener {
	/**
	 * Supplied lazily by ValueSupplier id 12 and read for the toolbar hint, the no-results message
	 * and each loader refresh.
	 */
	public final LazyValue currentListFolderID = new LazyValue(new ValueSupplier(this, 12));
	public ListContainerFragment searchListAdapterHolder;
	/**
	 * y0 sets this to true when the fragment starts with a non-empty query. N0 copies it into
	 * adapter.loading, and onLoadFinished clears both when the first results arrive.
	 */
	public boolean hasInitialSearch;
	public String searchQuery = "";
	/**
	 * The query whose results were last delivered; onLoadFinished compares it with searchQuery to
	 * decide whether to scroll to the top.
	 */
	public String previousSearchQuery = "";

	public final SearchResultsAdapter searchResultsAdapter;

	public ListSearchFragment() {
		// The adapter starts with all three result lists empty and its searchQuery field holding
		// the generic no-results text, which updateNoResultsMessage may replace with a
		// folder-specific message.
		SearchResultsAdapter adapter = new SearchResultsAdapter();
		EmptyItems emptyList = EmptyItems.INSTANCE;
		adapter.listResults = emptyList;
		adapter.folderResults = emptyList;
		adapter.itemResults = emptyList;
		LazyValue lazyResources = ResourceStrings.lazyResources;
		adapter.searchQuery = ResourceStrings.getString(R.string.no_results);
		this.searchResultsAdapter = adapter;
	}

	@Override
	public void onToolbarSet(Toolbar toolbar) {
		NavigationFragment navigationFragment = FragmentUtils.getNavigationFragment(this);
		navigationFragment.getClass();
		SearchBar searchBar = navigationFragment.attachCenterView();
		searchBar.setText(this.searchQuery);
		String currentListFolderID = (String) this.currentListFolderID.getValue();

		ListFolderRegistry instance = ListFolderRegistry.INSTANCE;
		String text;
		// The root folder gets the root hint, and a folder found in the registry gets its name
		// formatted into the hint. An id missing from the registry falls back to the root hint.
		if (Preconditions.areEqual(currentListFolderID, ListFolderRegistry.getRootFolderId())) {
			text = this.l0(R.string.search_root_list_folder_field_hint);
		} else {
			ListFolder listFolder = (ListFolder) instance.getById((String) this.currentListFolderID.getValue());
			if (listFolder != null) {
				text = this.m0(new Object[]{listFolder.getName()}, R.string.search_list_folder_field_hint);
			} else {
				text = this.l0(R.string.search_root_list_folder_field_hint);
			}
		}

		searchBar.setHint(text);
		searchBar.setSearchTextDidChangeListener(new ActionHandler(this, 13));
		BaseFragment.setCloseNavigationWithLabel(toolbar, R.string.close, new ViewActionListener(this, 21));
	}

	@Override
	public boolean popBackStack() {
		NavigationFragment navigationFragment = FragmentUtils.getNavigationFragment(this);
		navigationFragment.getClass();
		navigationFragment.popFragment(false);
		return true;
	}

	@Override
	public Loader onCreateLoader() {
		return new ListMatchLoader(this.S0());
	}

	@Override
	public void C0() {
		// Because loader 100 is destroyed here, the next refreshSearchResults finds no loader and
		// creates a fresh one through initLoader.
		N0 = true;
		LoaderManager flow = LoaderManager.getInstance(this);
		flow.destroyLoader(100);
	}

	@Override
	public void J0() {
		super.J0();
		// Registering here and unregistering in H0 limits event-driven refreshes to that window,
		// and the refresh below catches up on anything missed meanwhile.
		EventBusHolder.bus.register(this);
		NavigationFragment navigationFragment = FragmentUtils.getNavigationFragment(this);
		navigationFragment.getClass();
		navigationFragment.attachCenterView();
		this.refreshSearchResults();
		if (this.searchQuery.length() == 0) {
			ExecutorHolder.monitor.runDelayed(new ListUpdateTask(this, 1), 0L);
		}
	}

	@Override
	public void H0() {
		super.H0();
		EventBusHolder.bus.unregister(this);
		FragmentUtils.dismissKeyboard(this);
	}

	@Override
	public void K0(Bundle outState) {
		super.K0(outState);
		// y0 restores both queries, so a restored fragment keeps its text and does not treat the
		// same query as new.
		outState.putString("com.lorribex.anylist.search_query", this.searchQuery);
		outState.putString("com.lorribex.anylist.previous_search_query", this.previousSearchQuery);
	}

	@Override
	public void N0(View view, Bundle savedInstanceState) {
		view.getClass();
		super.N0(view, savedInstanceState);
		RecyclerView recyclerView = this.getRecyclerView();
		recyclerView.setLayoutManager(new StickyLayoutManager(this.searchResultsAdapter));
		recyclerView.setAdapter(this.searchResultsAdapter);
		// Row taps reach showListID, showListFolderID and showListItemIDInListID through handlers
		// built from each method's name and signature.
		this.searchResultsAdapter.onListIdClickListener = new ListActionHandler(1, this, ListSearchFragment.class, "showListID", "showListID(Ljava/lang/String;)V", 0, 0, 20);
		this.searchResultsAdapter.onFolderIdClickListener = new ListActionHandler(1, this, ListSearchFragment.class, "showListFolderID", "showListFolderID(Ljava/lang/String;)V", 0, 0, 21);
		this.searchResultsAdapter.onListItemIdClickListener = new ActionDispatcher(2, this, ListSearchFragment.class, "showListItemIDInListID", "showListItemIDInListID(Ljava/lang/String;Ljava/lang/String;)V", 0, 0, 8);
		this.searchResultsAdapter.loading = this.hasInitialSearch;
		updateNoResultsMessage();
	}

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		loader.getClass();

		List list;
		List listFolderList;
		List listItemEntryList;
		StoreSearchResult results = (StoreSearchResult) data;
		EmptyItems default_value = EmptyItems.INSTANCE;
		// A null result is treated as three empty lists, with each field falling back to
		// EmptyItems.INSTANCE on its own.
		if (results != null) {
			list = (List) results.storeItems;
		} else {
			list = default_value;
		}

		SearchResultsAdapter adapter = searchResultsAdapter;
		adapter.listResults = list;
		if (results != null) {
			listFolderList = (List) results.listItems;
		} else {
			listFolderList = default_value;
		}

		adapter.folderResults = listFolderList;
		if (results != null) {
			listItemEntryList = (List) results.sectionItems;
		} else {
			listItemEntryList = default_value;
		}

		adapter.itemResults = listItemEntryList;
		// The no-results message shows only for a non-empty query, so an empty search bar with
		// zero matches shows a blank list.
		adapter.showNoResults = this.searchQuery.length() > 0;
		if (this.hasInitialSearch) {
			this.hasInitialSearch = false;
			adapter.loading = false;
		}

		adapter.updateItems(false);
		// Scroll back to the top once results arrive for a new query.
		if (!Preconditions.areEqual(this.previousSearchQuery, this.searchQuery)) {
			if (this.isBound()) {
				this.getRecyclerView().post(new ListUpdateTask(this, 0));
			}
		}

		// This is recorded after the comparison. Typing "ab" then "abc" scrolls once for "abc",
		// and a later event-driven reload of "abc" leaves the scroll position alone.
		this.previousSearchQuery = this.searchQuery;
	}

	@Override
	public void onLoaderReset(Loader loader) {
		loader.getClass();
	}

	@Subscribe
	public final void onListFolderDidChangeEvent(ShoppingListSupport receiver) {
		receiver.getClass();
		updateNoResultsMessage();
		refreshSearchResults();
	}

	@Subscribe
	public final void onShoppingListDidChangeEvent(ShoppingListDidChangeEvent receiver) {
		receiver.getClass();
		refreshSearchResults();
	}

	@Subscribe
	public final void onListItemDidChangeEvent(ListItemsType receiver) {
		receiver.getClass();
		refreshSearchResults();
	}

	public boolean shouldShowSearchBar() {
		return true;
	}

	@Override
	public void y0(Bundle savedInstanceState) {
		super.y0(savedInstanceState);
		String query = "";
		String prevQuery;
		// Saved state takes precedence over n0, and a missing key yields an empty query. With
		// neither source, searchQuery keeps its initial empty value.
		if (savedInstanceState != null) {
			prevQuery = savedInstanceState.getString("com.lorribex.anylist.search_query");
			if (prevQuery == null) {
				prevQuery = "";
			}

			this.searchQuery = prevQuery;
		} else {
			if (this.n0 != null) {
				prevQuery = this.n0.getString("com.lorribex.anylist.search_query");
				if (prevQuery == null) {
					prevQuery = "";
				}

				this.searchQuery = prevQuery;
			}
		}

		// previousSearchQuery is restored only from saved state. On a first start it stays empty,
		// so the first results for an initial query count as a new query and scroll to the top.
		if (savedInstanceState != null) {
			prevQuery = savedInstanceState.getString("com.lorribex.anylist.previous_search_query");
			if (prevQuery == null) {
				prevQuery = query;
			}

			this.previousSearchQuery = prevQuery;
		}

		this.hasInitialSearch = this.searchQuery.length() > 0;
	}

	public final void refreshSearchResults() {
		LoaderManager flow = LoaderManager.getInstance(this);
		// Id 100 must match the one destroyed in C0; initLoader passes no arguments and this
		// fragment as callbacks.
		ListMatchLoader loader = (ListMatchLoader) flow.getLoader(100);
		if (loader == null) {
			loader = (ListMatchLoader) flow.initLoader(100, null, this);
		}

		loader.getClass();
		String currentListFolderId = (String) this.currentListFolderID.getValue();
		ListMatchState state = loader.state;
		// The folder id and the query are written into the loader's state, and onContentChanged
		// then tells the loader its content changed.
		state.listId = currentListFolderId;
		loader.onContentChanged();
		String searchQuery = this.searchQuery;
		String searchQueryCopy = searchQuery;
		searchQueryCopy.getClass();
		state.getClass();
		state.searchText = searchQueryCopy;
		loader.onContentChanged();
		loader.onContentChanged();
	}

	public final void updateNoResultsMessage() {
		String currentListFolderID = (String) this.currentListFolderID.getValue();

		ListFolderRegistry instance = ListFolderRegistry.INSTANCE;
		// Only a non-root folder found in the registry changes the message; otherwise the adapter
		// keeps its previous text.
		if (!Preconditions.areEqual(currentListFolderID, ListFolderRegistry.getRootFolderId())) {
			ListFolder listFolder = (ListFolder) instance.getById((String) this.currentListFolderID.getValue());
			if (listFolder != null) {
				String message = this.m0(new Object[]{listFolder.getName()}, R.string.no_search_results_for_list_folder);
				message.getClass();
				SearchResultsAdapter adapter = this.searchResultsAdapter;
				adapter.searchQuery = message;
			}
		}
	}
}
