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

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Search screen pushed from the recipe root. It hides recent searches, scopes and recipe creation,
 * and shows a back button.
 */
public final class SearchRecipesFragment2 extends SearchRecipesFragment {

    public final RecipeSearchSection recipeSearchSection;

    public SearchRecipesFragment2() {
        RecipeSearchSection section = new RecipeSearchSection();
        // Starts empty so the section has a non-null selection before the first results or
        // selection event arrives.
        section.selectedRecipeIds = EmptySet.INSTANCE;
        recipeSearchSection = section;
    }

    @Override
    public final RecipeSearchAdapter getSearchAdapter() {
        return this.recipeSearchSection;
    }

    @Override
    public final void configureToolbar(Toolbar toolbar) {
        super.configureToolbar(toolbar);
        BaseFragment.showBackButton(this, toolbar);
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
        // The ids are collected in order with duplicates dropped, but the set is never read. The
        // selection is always taken from the search results source.
        Collection linkedHashSet = new LinkedHashSet<>();
        RecipeSearchSection recipeSearchSection = this.recipeSearchSection;
        Iterator it = ((Iterable) recipeSearchSection.primaryResults).iterator();
        while (it.hasNext()) {
            linkedHashSet.add(((ItemBundle) it.next()).item.getId());
        }
        Iterator it2 = ((Iterable) recipeSearchSection.secondaryResults).iterator();
        while (it2.hasNext()) {
            linkedHashSet.add(((ItemBundle) it2.next()).item.getId());
        }
        // The selection comes from the search results source, not from the result ids gathered
        // above.
        Set selectedIngredientIds = FragmentUtils.getSearchResultsSource(this).getSelectedIngredientIds();
        recipeSearchSection.selectedRecipeIds = selectedIngredientIds;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        MethodReference1 didClickRecipeReference = new MethodReference1(1, this, SearchRecipesFragment2.class, "didClickRecipe",
                "didClickRecipe(Lcom/lorribex/anylist/model/Recipe;)V", 0, 0, 8);
        RecipeSearchSection recipeSearchSection = this.recipeSearchSection;
        // Fails fast with a NullPointerException if the section is missing.
        recipeSearchSection.getClass();
        recipeSearchSection.onRecipeClickListener = didClickRecipeReference;
        // Whether the results show selection state comes from the search results source. It is
        // read once, when the view is created.
        recipeSearchSection.showsSelection = FragmentUtils.getSearchResultsSource(this).getShowSelection();
    }

    @Override
    public final boolean handleBackButton() {
        // Returning true marks the back press as handled here.
        h1();
        return true;
    }

    /**
     * Event bus handler. It copies the latest selection from the source and redraws the section.
     */
    @Subscribe
    public final void onDidUpdateSelectedRecipeIDsEvent(EmptyStateHolder emptyStateHolder) {
        Set selectedIngredientIds = FragmentUtils.getSearchResultsSource(this).getSelectedIngredientIds();
        RecipeSearchSection recipeSearchSection = this.recipeSearchSection;
        recipeSearchSection.getClass();
        recipeSearchSection.selectedRecipeIds = selectedIngredientIds;
        recipeSearchSection.reloadData(false);
    }

    @Override
    public final boolean showsSearchScopes() {
        return false;
    }
}
