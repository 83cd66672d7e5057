package app.recipe.ui;

import app.core.ListSortOrder;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorribex.anylist.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import pcov.proto.Model;

import app.core.RecipeCollectionModel;
import app.core.RecipeCollectionStore;
import app.core.Transactions;
import app.events.EventBusHolder;
import app.list.display.RecipeCollectionType;
import app.recipe.detail.SourceCollectionAdapter;
import app.ui.BaseFragment;
import app.ui.NavigationFragment;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;
import app.core.RecipeDataPropertiesChangedEvent;
import helpers.FragmentUtils;
import widgets.SearchBar;

/**
 * The recipe sources screen ("By Source"): one row per source that recipes came from, with its
 * recipe count. The toolbar searches the sources by name and sorts them by name or by number of
 * recipes; choosing a source opens its recipes through the recipes navigator.
 */
public class BaseRecipeCollectionsFragment extends RecyclerViewFragment
        implements ToolbarConfig, Toolbar.OnMenuItemClickListener, x2.a_2 {

    /** The system collection, whose settings hold how collections are sorted. */
    public static final String SYSTEM_COLLECTION_ID = "df1dd4ad7290497bbfc0d548b8ee5669";

    public RecipeRestorationFragment listener;
    public final SourceCollectionAdapter adapter = new SourceCollectionAdapter();
    public ArrayList recipeSourceCollections;
    public boolean isSearching;
    public String searchQuery = "";

    /**
     * Keeps the chosen order in the system collection's settings (its collections sort fields),
     * which RecipeActions kind 1 stores and syncs; choosing the current order again reverses it.
     */
    public static final void applySortOrder(BaseRecipeCollectionsFragment fragment, Model.PBRecipeCollectionSettings.SortOrder sortOrder) {
        Model.PBRecipeCollectionSettings settings = fragment.getSortSettings();
        boolean reversed = fragment.getSortOrder() == sortOrder && !settings.getUseReversedCollectionsSortDirection();
        Transactions.runInTransaction(true, new RecipeActions(1, sortOrder, reversed));
        fragment.reloadSources();
        if (fragment.isBound()) {
            fragment.getRecyclerView().scrollToPosition(0);
        }
    }

    public final Model.PBRecipeCollectionSettings getSortSettings() {
        Model.PBRecipeCollectionSettings settings = RecipeCollectionStore.getSettings(SYSTEM_COLLECTION_ID);
        return settings != null ? settings : Model.PBRecipeCollectionSettings.getDefaultInstance();
    }

    /** By name unless the number of recipes was chosen. */
    public final Model.PBRecipeCollectionSettings.SortOrder getSortOrder() {
        Model.PBRecipeCollectionSettings settings = getSortSettings();
        if (settings.getCollectionsSortOrder() == Model.PBRecipeCollectionSettings.SortOrder.RecipeCountSortOrder.getNumber()) {
            return Model.PBRecipeCollectionSettings.SortOrder.RecipeCountSortOrder;
        }
        return Model.PBRecipeCollectionSettings.SortOrder.AlphabeticalSortOrder;
    }

    /** One collection per recipe source, in the chosen order. */
    public final void reloadSources() {
        ArrayList collections = new ArrayList();
        for (Object item : RecipeCollectionStore.getSourceCollections().values()) {
            RecipeCollectionModel collection = (RecipeCollectionModel) item;
            // The recipes without a source (this id) are no source.
            if (!collection.getIdentifier().equals("435af7e2930e455298a53ae96d143b55")) {
                collections.add(collection);
            }
        }
        Comparator<RecipeCollectionModel> comparator;
        if (getSortOrder() == Model.PBRecipeCollectionSettings.SortOrder.RecipeCountSortOrder) {
            // The most recipes first; the reversed direction puts the fewest first.
            comparator = Comparator.comparingInt((RecipeCollectionModel collection) -> -collection.getRecipeIds().size());
        } else {
            comparator = Comparator.comparing((RecipeCollectionModel collection) -> collection.getName(), String.CASE_INSENSITIVE_ORDER);
        }
        if (getSortSettings().getUseReversedCollectionsSortDirection()) {
            comparator = comparator.reversed();
        }
        Collections.sort((List<RecipeCollectionModel>) collections, comparator);
        this.recipeSourceCollections = collections;
        if (this.isSearching && this.searchQuery.length() > 0) {
            runSearch();
            return;
        }
        this.adapter.isSearchActive = false;
        this.adapter.collections = collections;
        this.adapter.updateItems(true);
    }

    /** Filters the sources by the query on the search loader (id 101); its result lands in e. */
    public final void runSearch() {
        s.g_2 loaderManager = s.g_2.s(this);
        y2.b_2 loader = loaderManager.t(101);
        if (loader == null) {
            loader = loaderManager.y(101, this);
        }
        RecipeSearchFilter searchFilter = (RecipeSearchFilter) loader;
        searchFilter.values = this.recipeSourceCollections;
        searchFilter.resultCache.clear();
        searchFilter.query = this.searchQuery;
        searchFilter.d();
    }

    public final void showSortOptions() {
        List sortOrders = new ArrayList();
        sortOrders.add(Model.PBRecipeCollectionSettings.SortOrder.AlphabeticalSortOrder);
        sortOrders.add(Model.PBRecipeCollectionSettings.SortOrder.RecipeCountSortOrder);
        Bundle args = SortOrderBundles.createArguments(sortOrders, getSortOrder(), getSortSettings().getUseReversedCollectionsSortDirection());
        RecipeSortDialogFragment sortDialogFragment = new RecipeSortDialogFragment();
        sortDialogFragment.setArguments(args);
        sortDialogFragment.onSortOrderChanged = new RecipeCollectionSortListener(1, this, BaseRecipeCollectionsFragment.class,
                "didSelectSortOrder", "didSelectSortOrder(Lpcov/proto/Model$PBRecipeCollectionSettings$SortOrder;)V", 0, 0);
        showFragment(sortDialogFragment, "sort_options_fragment_tag");
    }

    /** The search field was emptied: every source shows again, the search bar stays. */
    public final void endSearch() {
        this.searchQuery = "";
        reloadSources();
    }

    /** Leaves the search: the normal title and menu come back with every source. */
    public final void closeSearch() {
        this.isSearching = false;
        this.searchQuery = "";
        FragmentUtils.hideKeyboard(this);
        NavigationFragment navigationFragment = FragmentUtils.getNavigationFragment(this);
        if (navigationFragment != null) {
            navigationFragment.refreshToolbar();
        }
        reloadSources();
    }

    /** The keyboard's search key: the results are already shown, so only the keyboard goes. */
    public final void onTextEntered(String text) {
        FragmentUtils.hideKeyboard(this);
    }

    public final void openSourceCollection(String collectionId) {
        RecipeRestorationFragment navigator = this.listener;
        if (navigator != null) {
            navigator.pushRecipeCollection(collectionId, RecipeCollectionType.RecipeSource, null, true);
        } else {
            // In the recipe picker: its root, which opened this screen, opens the source's recipes to select.
            ArrayList stack = FragmentUtils.navigationFragment(this).fragmentStack;
            ((RecipeRootFragment) stack.get(stack.indexOf(this) - 1)).recipeListAdapter.recipeCollectionListener
                    .invoke(collectionId, RecipeCollectionType.RecipeSource);
        }
    }

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        if (this.isSearching) {
            NavigationFragment navigationFragment = FragmentUtils.getNavigationFragment(this);
            SearchBar searchBar = navigationFragment.attachCenterView();
            searchBar.setText(this.searchQuery);
            searchBar.setHint(getString(R.string.search));
            searchBar.setSearchTextDidChangeListener(new TitleInputCallback(this, 1));
            searchBar.setDidClickSearchListener(new TitleInputCallback(this, 0));
            BaseFragment.setCloseNavigationWithLabel(toolbar, R.string.close, new app.mealplan.ClickHandler(this, 3));
            return;
        }
        toolbar.inflateMenu(R.menu.recipe_sources_actions);
        toolbar.setOnMenuItemClickListener(this);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.recipe_sources_sort_options_action) {
            showSortOptions();
            return true;
        }
        if (itemId == R.id.search_recipe_sources_action) {
            this.isSearching = true;
            NavigationFragment navigationFragment = FragmentUtils.getNavigationFragment(this);
            if (navigationFragment != null) {
                navigationFragment.refreshToolbar();
            }
            return true;
        }
        return false;
    }

    @Override
    public final void y0(Bundle bundle) {
        super.y0(bundle);
        this.title = getString(R.string.view_by_recipe_source_title);
        if (bundle != null) {
            this.isSearching = bundle.getBoolean("com.lorribex.anylist.is_showing_search_ui");
            String query = bundle.getString("com.lorribex.anylist.search_query");
            this.searchQuery = query != null ? query : "";
        }
    }

    @Override
    public final void K0(Bundle bundle) {
        super.K0(bundle);
        bundle.putBoolean("com.lorribex.anylist.is_showing_search_ui", this.isSearching);
        bundle.putString("com.lorribex.anylist.search_query", this.searchQuery);
    }

    @Override
    public final void N0(View view, Bundle bundle) {
        super.N0(view, bundle);
        getRecyclerView().setLayoutManager(new LinearLayoutManager(U0()));
        getRecyclerView().setAdapter(this.adapter);
        this.adapter.onDidSelectSourceCollectionListener = new TitleInputCallback(this, 2);
        reloadSources();
    }

    @Override
    public final void L0() {
        super.L0();
        EventBusHolder.bus.register(this);
        reloadSources();
    }

    @Override
    public final void M0() {
        EventBusHolder.bus.unregister(this);
        super.M0();
    }

    @Subscribe
    public final void onRecipeDidChangeEvent(ListSortOrder event) {
        reloadSources();
    }

    @Subscribe
    public final void onUserDefaultDidChange(RecipeDataPropertiesChangedEvent event) {
        reloadSources();
    }

    // The search loader's callbacks.

    @Override
    public final y2.b_2 I() {
        RecipeSearchFilter searchFilter = new RecipeSearchFilter(U0(), 0);
        searchFilter.values = this.recipeSourceCollections;
        return searchFilter;
    }

    @Override
    public final void e(y2.b_2 loader, Object data) {
        // A result that arrives after the search ended is dropped; an empty query shows every
        // source.
        if (!this.isSearching) {
            return;
        }
        boolean hasQuery = this.searchQuery.length() > 0;
        this.adapter.isSearchActive = hasQuery;
        this.adapter.collections = hasQuery ? (List) data : this.recipeSourceCollections;
        this.adapter.updateItems(true);
    }

    @Override
    public final void q(y2.b_2 loader) {
    }
}
