/*
 * Recipe search screen used during recipe selection. It builds on SearchRecipesFragment but turns
 * off recent searches, search scopes and recipe creation, adds a back button, and handles pop by
 * navigating back. Its RecipeSearchSection takes filter ids and showSelection from the search
 * results source and is refreshed when an EmptyStateHolder event arrives, so selection changes
 * made elsewhere appear here. Recipe taps go to didClickRecipe through a bound function reference.
 */
package app.recipe.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.ui.BaseFragment;

import org.greenrobot.eventbus.Subscribe;

import helpers.FragmentUtils;

import app.recipe.detail.RecipeSearchSection;

import kotlin.collections.EmptySet;

import app.core.ItemBundle;
import app.ui.EmptyStateHolder;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class SearchRecipesFragment2 extends SearchRecipesFragment {

    public final RecipeSearchSection recipeSearchSection;

    public SearchRecipesFragment2() {
        RecipeSearchSection section = new RecipeSearchSection();
        // The empty set keeps filterIds non-null until the search results source supplies ids.
        section.filterIds = EmptySet.INSTANCE;
        recipeSearchSection = section;
    }

    @Override
    public final RecipeSearchAdapter getSearchAdapter() {
        return this.recipeSearchSection;
    }

    @Override
    public final void configureToolbar(Toolbar toolbar) {
        super.configureToolbar(toolbar);
        this.setupBackToolbar(toolbar);
    }

    @Override
    public final boolean showsRecentSearches() {
        return false;
    }

    @Override
    public final boolean allowsRecipeCreation() {
        return false;
    }

    @Override
    public final void onSearchResultsChanged() {
        Collection linkedHashSet = new LinkedHashSet<>();
        RecipeSearchSection recipeSearchSection = this.recipeSearchSection;
        Iterator it = ((Iterable) recipeSearchSection.recipeNameMatches).iterator();
        while (it.hasNext()) {
            linkedHashSet.add(((ItemBundle) it.next()).recipe.getId());
        }
        Iterator it2 = ((Iterable) recipeSearchSection.ingredientMatches).iterator();
        while (it2.hasNext()) {
            linkedHashSet.add(((ItemBundle) it2.next()).recipe.getId());
        }
        // Each time results change, filterIds is replaced with the selected ingredient ids from
        // the search results source.
        Set selectedIngredientIds = FragmentUtils.getSearchResultsSource(this).getSelectedIngredientIds();
        recipeSearchSection.filterIds = selectedIngredientIds;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        SwitchLambda didClickRecipeReference = new SwitchLambda(1, this, SearchRecipesFragment2.class, "didClickRecipe",
                "didClickRecipe(Lcom/lorribex/anylist/model/Recipe;)V", 0, 0, 8);
        RecipeSearchSection recipeSearchSection = this.recipeSearchSection;
        recipeSearchSection.getClass();
        recipeSearchSection.recipeClickListener = didClickRecipeReference;
        // showSelection is read from the source only at view creation.
        recipeSearchSection.showSelection = FragmentUtils.getSearchResultsSource(this).getShowSelection();
    }

    @Override
    public final boolean popBackStack() {
        // Returns true so the caller treats the back press as handled once navigateBack has run.
        navigateBack();
        return true;
    }

    @Subscribe
    public final void onDidUpdateSelectedRecipeIDsEvent(EmptyStateHolder emptyStateHolder) {
        // Unlike onSearchResultsChanged, this handler also calls updateItems, so the list redraws
        // with the new ids.
        Set selectedIngredientIds = FragmentUtils.getSearchResultsSource(this).getSelectedIngredientIds();
        RecipeSearchSection recipeSearchSection = this.recipeSearchSection;
        recipeSearchSection.getClass();
        recipeSearchSection.filterIds = selectedIngredientIds;
        recipeSearchSection.updateItems(false);
    }

    public final boolean showsSearchScopes() {
        return false;
    }
}
