/*
 * A text callback tied to MealPlanAddEntriesFragment2, whose integer code picks the reaction. Code
 * 0 only clears the search, and only when the text is null or empty. Any other code stores the new
 * query and resets both show-all flags when the query is empty. It then passes the query to the
 * RecipeSearchLoader with id 101 and to the fragment's other loader.
 */
package app.mealplan;

import functions.Callback;
import app.recipe.ui.RecipeSearchLoader;

public final class SearchQueryWatcher implements Callback {
    public final int switching_field;
    public final MealPlanAddEntriesFragment2 fragment;

    public SearchQueryWatcher(MealPlanAddEntriesFragment2 mealPlanEntrySearchFragment, int i) {
        this.switching_field = i;
        this.fragment = mealPlanEntrySearchFragment;
    }

    @Override
    public final Object onTextChanged(Object obj) {
        CharSequence charSequence = (CharSequence) obj;
        switch (this.switching_field) {
            case 0:
                if (charSequence == null || charSequence.length() == 0) {
                    this.fragment.clearSearch();
                }
                return me.l_2.a;
            default:
                // String.valueOf turns null into the text "null", so in this branch only a truly
                // empty sequence resets the show-all flags.
                String query = String.valueOf(charSequence);
                MealPlanAddEntriesFragment2 searchFragment = this.fragment;
                searchFragment.searchQuery = query;
                if (query.length() == 0) {
                    searchFragment.showsAllEventResults = false;
                    searchFragment.showsAllRecipeResults = false;
                }
                s.g_2 loaderManager = s.g_2.s(searchFragment);
                y2.b_2 loader = loaderManager.t(/* loaderId= */ 101);
                // When the lookup for id 101 yields null, a loader is obtained through
                // eventLoaderCallbacks instead; either way the result is cast to
                // RecipeSearchLoader before the query is set.
                if (loader == null) {
                    loader = loaderManager.y(/* loaderId= */ 101, searchFragment.eventLoaderCallbacks);
                }
                ((RecipeSearchLoader) loader).setQuery(searchFragment.searchQuery);
                searchFragment.getOrCreateLoader().setFilterText(searchFragment.searchQuery);
                return me.l_2.a;
        }
    }
}
