/*
 * Recipe-collection list used inside a host that supplies SearchResultsSource. The host provides
 * the selected id set and the reorder flag each time the list is rebuilt, and it receives search
 * queries through setSearchText. This fragment rebuilds the list when a selection-update event
 * arrives. Sorting and sort promotion are turned off, and the toolbar hides its sort and search
 * actions while searching.
 */
package app.recipe.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.lorribex.anylist.R;

import app.core.ItemBundle;
import app.mealplan.MultiDispatchListener;
import app.recipe.detail.RecipeSortOrder;
import app.recipe.detail.RecipeSelectionSection;

import kotlin.collections.EmptySet;

import org.greenrobot.eventbus.Subscribe;
import helpers.FragmentUtils;
import androidx.recyclerview.widget.RecyclerView.ItemAnimator;
import androidx.recyclerview.widget.DefaultItemAnimator;
import app.ui.EmptyStateHolder;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class SelectRecipesFragment extends RecipeCollectionFragment {
    /**
     * Starts with an empty selection until updateRecipeList copies the host's set into it.
     */
    public final RecipeSelectionSection recipeListAdapter = new RecipeSelectionSection();

    public SelectRecipesFragment() {
        this.recipeListAdapter.selectedIds = EmptySet.INSTANCE;
    }

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        super.onToolbarSet(toolbar);
        // The menu is added here only while searching; otherwise only the superclass setup runs.
        if (this.isSearching) {
            this.configureToolbarMenu(toolbar);
        }
    }

    @Override
    public final void performSearch(String query) {
        // The query is not run here; it goes straight to the host.
        SearchResultsSource searchResultsSource = FragmentUtils.getSearchResultsSource(this);
        searchResultsSource.setSearchText(query);
    }

    @Override
    public final void onContentReady() {
        // A LinkedHashSet keeps first-seen order and drops duplicates, so a recipe found by both
        // name and ingredient appears once, in its name-match position.
        Collection recipeIds = new LinkedHashSet<>();
        RecipeSearchResults results = this.collectionFieldAlias;
        if (results != null) {
            Iterator iterator = ((Iterable) results.recipeNameMatches).iterator();
            while (iterator.hasNext()) {
                recipeIds.add(((ItemBundle) iterator.next()).recipe.getId());
            }
        }
        RecipeSearchResults currentResults = this.collectionFieldAlias;
        if (currentResults != null) {
            Iterator iterator = ((Iterable) currentResults.ingredientMatches).iterator();
            while (iterator.hasNext()) {
                recipeIds.add(((ItemBundle) iterator.next()).recipe.getId());
            }
        }
    }

    @Override
    public final boolean isSortable() {
        return false;
    }

    @Override
    public final RecipeSelectionSection getRecipeAdapter() {
        return this.recipeListAdapter;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        super.onViewCreated(view, savedInstanceState);
        // Clicks on recipe rows are routed to this fragment's didClickRecipe.
        SwitchLambda clickListener = new SwitchLambda(1, this, SelectRecipesFragment.class, "didClickRecipe",
                "didClickRecipe(Lcom/lorribex/anylist/model/Recipe;)V", 0, 0, 7);
        this.recipeListAdapter.didClickRecipeListener = clickListener;
        ItemAnimator itemAnimator = this.getRecyclerView().getItemAnimator();
        // Change animations are off, so rows updated in place are rebound without the cross-fade.
        if (itemAnimator instanceof DefaultItemAnimator) {
            DefaultItemAnimator defaultItemAnimator = (DefaultItemAnimator) itemAnimator;
            defaultItemAnimator.setSupportsChangeAnimations(false);
        }
    }

    @Override
    public final void updateSortPromotion() {
        this.promotionType = RecipeSortOrder.None;
    }

    @Override
    public final void updateRecipeList(boolean createNew) {
        // The selection and the reorder flag are copied from the host before the superclass
        // rebuilds, so the new rows read current values.
        Set selectedIds = FragmentUtils.getSearchResultsSource(this).getSelectedIngredientIds();
        RecipeSelectionSection adapter = this.recipeListAdapter;
        selectedIds.getClass();
        adapter.selectedIds = selectedIds;
        SearchResultsSource searchResultsSource = FragmentUtils.getSearchResultsSource(this);
        adapter.reorderEnabled = searchResultsSource.getShowSelection();
        super.updateRecipeList(createNew);
    }

    @Override
    public final void configureToolbarMenu(Toolbar toolbar) {
        toolbar.inflateMenu(R.menu.select_recipes_actions);
        if (this.isSearching) {
            MenuItem menuItem = toolbar.getMenu().findItem(R.id.recipe_collection_sort_options_action);
            menuItem.setVisible(false);
            menuItem = toolbar.getMenu().findItem(R.id.search_recipe_collection_action);
            menuItem.setVisible(false);
        }

        MultiDispatchListener menuItemClickListener = new MultiDispatchListener(this, 8);
        toolbar.setOnMenuItemClickListener(menuItemClickListener);
    }

    @Override
    public final boolean popBackStack() {
        // Outside search, a back press always navigates back and is consumed; during search it
        // goes to the superclass.
        if (!this.isSearching) {
            this.navigateBack();
            return true;
        } else {
            return super.popBackStack();
        }
    }

    /**
     * Runs when an EmptyStateHolder event reaches this fragment through the event bus, and forces
     * a fresh list with createNew true.
     */
    @Subscribe
    public final void onDidUpdateSelectedRecipeIDsEvent(EmptyStateHolder event) {
        event.getClass();
        this.updateRecipeList(true);
    }
}
