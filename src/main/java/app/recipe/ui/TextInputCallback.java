/*
 * Text callbacks for the search field of the collection selection screen. Kind 0 reacts only to
 * cleared text, leaving search mode and resetting the query. Any other kind stores the text as the
 * query and pushes it into the search loader with id 101. Both kinds write searchQuery on the
 * shared fragment and return me.l_2.a.
 */
package app.recipe.ui;

import helpers.FragmentUtils;
import app.ui.NavigationFragment;

public final class TextInputCallback implements ze.l_2 {
    public final int kind;
    public final RecipeCollectionSelectFragment fragment;

    public TextInputCallback(RecipeCollectionSelectFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object f(Object obj) {
        int i = this.kind;
        CharSequence charSequence = (CharSequence) obj;
        switch (i) {
            case 0:
                // Only null or empty text ends search mode, so typing is a no-op for this kind.
                // State is reset before the toolbar and list refresh, so both read the cleared
                // query.
                if (charSequence == null || charSequence.length() == 0) {
                    RecipeCollectionSelectFragment recipeCollectionSelectFragment = this.fragment;
                    recipeCollectionSelectFragment.showingSearchUi = false;
                    recipeCollectionSelectFragment.searchQuery = "";
                    FragmentUtils.hideKeyboard(recipeCollectionSelectFragment);
                    NavigationFragment navigationFragment = FragmentUtils.getNavigationFragment(recipeCollectionSelectFragment);
                    if (navigationFragment != null) {
                        navigationFragment.refreshToolbar();
                    }
                    recipeCollectionSelectFragment.refreshAdapter(true);
                }
                return me.l_2.a;
            default:
                {
                    String valueOf = String.valueOf(charSequence);
                    RecipeCollectionSelectFragment recipeCollectionSelectFragment2 = this.fragment;
                    recipeCollectionSelectFragment2.searchQuery = valueOf;
                    // Reuse the search loader if it already exists, otherwise start it.
                    s.g_2 loaderManager = s.g_2.s(recipeCollectionSelectFragment2);
                    y2.b_2 loader = loaderManager.t(101);
                    if (loader == null) {
                        loader = loaderManager.y(101, recipeCollectionSelectFragment2);
                    }
                    // The cast requires loader 101 to be a RecipeSearchFilter; the query is copied
                    // into it before d() is called.
                    RecipeSearchFilter searchFilter = (RecipeSearchFilter) loader;
                    searchFilter.query = recipeCollectionSelectFragment2.searchQuery;
                    searchFilter.d();
                    return me.l_2.a;
                }
        }
    }
}
