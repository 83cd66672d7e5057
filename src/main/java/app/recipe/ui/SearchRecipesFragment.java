/*
 * Searches the recipes and collections as the query changes. A text change in the toolbar's search
 * bar goes to setSearchQuery, which stores the query and calls startSearch; startSearch feeds
 * loader 101 the current recipes, collections and query, and the loader's result arrives in e,
 * which fills the adapter. The query lives in searchQuery: y0 restores it, K0 saves it, and a
 * recipe change event reruns the search with it.
 */
package app.recipe.ui;

import app.core.ListSortOrder;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorribex.anylist.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import app.core.RecipeCollectionStore;
import app.core.RecipeStore;
import app.core.UserDefaults;
import app.events.EventBusHolder;
import app.list.display.ExecutorHolder;
import app.ui.BaseFragment;
import app.ui.NavigationFragment;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;
import helpers.FragmentUtils;
import widgets.SearchBar;

/**
 * Searches every recipe by name and ingredients, and the collections by name, as the query is
 * typed in the toolbar's search bar. A found collection or recipe opens through the recipes
 * navigator; the query is kept so the screen comes back with it.
 */
public class SearchRecipesFragment extends RecyclerViewFragment implements ToolbarConfig, Toolbar.OnMenuItemClickListener, x2.a_2 {

    /**
     * newRecipeLauncher shows the saved recipe through this navigator.
     */
    public RecipeRestorationFragment recipesNavigator;
    public final RecipeSearchAdapter searchAdapter = new RecipeSearchAdapter();
    /**
     * Starts empty; y0 restores it, each edit replaces it, and K0 saves it.
     */
    public String searchQuery = "";
    /** The recipe editor's result: the saved recipe is shown, as the recipes home shows its new recipe. */
    public final q2.t_2 newRecipeLauncher = (q2.t_2) Q0((e.b_2) result -> {
        // The recipe is shown only when the result code is -1 and data came back.
        Intent data = ((e.a_2) result).X;
        if (((e.a_2) result).C == -1 && data != null) {
            String recipeId = data.getStringExtra("com.lorribex.anylist.recipe_id");
            // With a delay of 0 the navigation still goes through the monitor instead of running
            // inside the result callback.
            ExecutorHolder.monitor.schedule(() -> recipesNavigator.showRecipe(recipeId, false), 0L);
        }
    }, new f.a_2(2));

    public RecipeSearchAdapter getSearchAdapter() {
        return this.searchAdapter;
    }

    /** Whether the last search comes back when the screen opens. */
    public boolean showsRecentSearches() {
        return true;
    }

    /** Whether the toolbar offers a new recipe. */
    public boolean allowsRecipeCreation() {
        return true;
    }

    /** Called after new results are shown. */
    public void onSearchResultsChanged() {
    }

    public void configureToolbar(Toolbar toolbar) {
        // Without a navigation fragment no search bar is attached, so the query cannot change from
        // the toolbar.
        NavigationFragment navigationFragment = FragmentUtils.getNavigationFragment(this);
        if (navigationFragment != null) {
            SearchBar searchBar = navigationFragment.attachCenterView();
            // The restored query goes into the bar before the listeners are attached, so it does
            // not arrive back as an edit.
            searchBar.setText(this.searchQuery);
            searchBar.setHint(getString(R.string.search));
            // Kind 0 sends each text change to setSearchQuery; kind 1 puts the keyboard away when
            // the search key is pressed.
            searchBar.setSearchTextDidChangeListener(new RecipeSearchTextListener(this, 0));
            searchBar.setDidClickSearchListener(new RecipeSearchTextListener(this, 1));
        }
        BaseFragment.setCloseNavigationWithLabel(toolbar, R.string.close, new app.mealplan.ClickHandler(this, 12));
        // When a subclass turns creation off, no menu is inflated and onMenuItemClick is never
        // registered.
        if (allowsRecipeCreation()) {
            toolbar.inflateMenu(R.menu.recipe_search_actions);
            toolbar.setOnMenuItemClickListener(this);
        }
    }

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        configureToolbar(toolbar);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Any other item is left to other handlers by returning false.
        if (item.getItemId() != R.id.create_recipe_action) {
            return false;
        }
        Bundle args = RecipeIntents.buildNewRecipeArgs(null, null, 0, 15);
        // The editor's result comes back to newRecipeLauncher.
        launchActivity(RecipeIntents.newRecipeIntent(U0(), args), newRecipeLauncher, null);
        return true;
    }

    public final void setSearchQuery(String query) {
        this.searchQuery = query;
        if (showsRecentSearches()) {
            // The value comes first and the key second. An empty query is stored too, so clearing
            // the bar also clears the remembered search.
            UserDefaults.INSTANCE.setString(query, "ALRecipesSearchQuery");
        }
        startSearch();
    }

    /** Searches on loader 101 with the current recipes and collections; the result lands in e. */
    public final void startSearch() {
        s.g_2 loaderManager = s.g_2.s(this);
        // An existing loader 101 is reused; otherwise it is created with this fragment as its
        // callbacks, and I() builds it.
        y2.b_2 loader = loaderManager.t(101);
        if (loader == null) {
            loader = loaderManager.y(101, this);
        }
        // The cast holds because I() only ever makes a RecipeSearchLoader.
        RecipeSearchLoader searchLoader = (RecipeSearchLoader) loader;
        // Recipes and collections are read again on every search, so later edits show up in the
        // results.
        searchLoader.setRecipeData(RecipeCollectionStore.getAll(), RecipeStore.INSTANCE.queryObjects(null, null, false));
        searchLoader.setQuery(this.searchQuery);
    }

    @Override
    public void y0(Bundle bundle) {
        super.y0(bundle);
        String query = null;
        // Saved state comes first. The arguments are read only on a fresh start, and only when
        // recent searches are shown.
        if (bundle != null) {
            query = bundle.getString("com.lorribex.anylist.search_query");
        } else if (showsRecentSearches() && getArguments() != null) {
            query = getArguments().getString("com.lorribex.anylist.search_query");
        }
        // A missing query becomes "", which e treats as no search.
        this.searchQuery = query != null ? query : "";
    }

    @Override
    public final void K0(Bundle bundle) {
        super.K0(bundle);
        // Saved under the same key that y0 reads back.
        bundle.putString("com.lorribex.anylist.search_query", this.searchQuery);
    }

    @Override
    public void N0(View view, Bundle bundle) {
        super.N0(view, bundle);
        RecipeSearchAdapter adapter = getSearchAdapter();
        // Kinds 4, 5 and 6 route collection taps, recipe taps and delete confirmations back to
        // this fragment's methods of those names.
        adapter.collectionClickListener = new SwitchLambda(1, this, SearchRecipesFragment.class,
                "didClickCollection", "didClickCollection(Lcom/lorribex/anylist/model/RecipeCollection;)V", 0, 0, 4);
        adapter.recipeClickListener = new SwitchLambda(1, this, SearchRecipesFragment.class,
                "didClickRecipe", "didClickRecipe(Lcom/lorribex/anylist/model/Recipe;)V", 0, 0, 5);
        adapter.confirmDeleteListener = new SwitchLambda(1, this, SearchRecipesFragment.class,
                "confirmDeleteRecipe", "confirmDeleteRecipe(Lcom/lorribex/anylist/model/Recipe;)V", 0, 0, 6);
        getRecyclerView().setLayoutManager(new LinearLayoutManager(U0()));
        getRecyclerView().setAdapter(adapter);
        // The first search runs once the view exists, using the restored query.
        startSearch();
    }

    @Override
    public final void L0() {
        super.L0();
        // This pairs with unregistering in M0, so events arrive only between the two calls.
        EventBusHolder.bus.register(this);
    }

    @Override
    public final void M0() {
        EventBusHolder.bus.unregister(this);
        super.M0();
    }

    @Subscribe
    public final void onRecipeDidChangeEvent(ListSortOrder event) {
        // Every such event reruns the current query against fresh data.
        startSearch();
    }

    // The search loader's callbacks.

    @Override
    public final y2.b_2 I() {
        return new RecipeSearchLoader(U0());
    }

    @Override
    public final void e(y2.b_2 loader, Object data) {
        RecipeSearchResults results = (RecipeSearchResults) data;
        RecipeSearchAdapter adapter = getSearchAdapter();
        // An empty query marks the search inactive even though the lists are still set.
        adapter.searchActive = results.query.length() > 0;
        adapter.recipeNameMatches = results.recipeNameMatches;
        adapter.ingredientMatches = results.ingredientMatches;
        adapter.collectionMatches = results.collectionMatches;
        // Subclasses see the new lists before the adapter rebuilds its items.
        onSearchResultsChanged();
        adapter.updateItems(false);
        // A new query starts at the top of the results.
        if (isBound()) {
            // This runs only while the view is bound; the task is queued on the RecyclerView,
            // behind the adapter update.
            getRecyclerView().post(new StartTimerTask(this, 0));
        }
    }

    @Override
    public final void q(y2.b_2 loader) {
    }
}
