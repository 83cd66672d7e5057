package app.mealplan;

import java.util.ArrayList;

import app.recipe.ui.RecipeSearchLoader;
import app.recipe.ui.RecipeSearchResults;
import collections.ListUtils;

/**
 * The add-entries screen's recipe search (loader id 101): the found recipes, name matches before
 * ingredient matches, wait as the pending recipe results until the event search has delivered too.
 */
public final class EventLoaderCallbacks implements x2.a_2 {
    public final MealPlanAddEntriesFragment2 fragment;
    public final int kind;

    public EventLoaderCallbacks(MealPlanAddEntriesFragment2 fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public y2.b_2 I() {
        return new RecipeSearchLoader(fragment.requireContext());
    }

    @Override
    public void e(y2.b_2 loader, Object data) {
        RecipeSearchResults results = (RecipeSearchResults) data;
        fragment.eventResults = new ArrayList(ListUtils.plus(results.recipeNameMatches, results.ingredientMatches));
        MealPlanAddEntriesFragment2.applyPendingResults(fragment);
    }

    @Override
    public void q(y2.b_2 loader) {
    }
}
