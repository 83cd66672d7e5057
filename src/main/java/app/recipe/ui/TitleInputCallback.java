package app.recipe.ui;

/**
 * Listener for the collections screen: kind 0 ends the search when the text is cleared, kind 1
 * runs the search, kind 2 opens the chosen source, any other kind opens the sort options.
 */
public final class TitleInputCallback implements ze.l_2 {
    public final int kind;
    public final BaseRecipeCollectionsFragment fragment;

    public TitleInputCallback(BaseRecipeCollectionsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object f(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    CharSequence charSequence = (CharSequence) obj;
                    if (charSequence == null || charSequence.length() == 0) {
                        this.fragment.endSearch();
                    }
                    // Returns early so the common return below is only reached by the other kinds.
                    return me.l_2.a;
                }
            case 1:
                {
                    // A null input becomes the text "null" here, never a null query.
                    String valueOf = String.valueOf((CharSequence) obj);
                    BaseRecipeCollectionsFragment baseRecipeCollectionsFragment = this.fragment;
                    baseRecipeCollectionsFragment.searchQuery = valueOf;
                    // Reuse the search loader if it already exists, otherwise start it.
                    s.g_2 loaderManager = s.g_2.s(baseRecipeCollectionsFragment);
                    // Loader id 101 is reused when present, so repeated typing updates one query
                    // instead of starting new loaders.
                    y2.b_2 loader = loaderManager.t(101);
                    if (loader == null) {
                        loader = loaderManager.y(101, baseRecipeCollectionsFragment);
                    }
                    RecipeSearchFilter searchFilter = (RecipeSearchFilter) loader;
                    searchFilter.query = baseRecipeCollectionsFragment.searchQuery;
                    searchFilter.d();
                    break;
                }
            case 2:
                {
                    this.fragment.openSourceCollection((String) obj);
                    break;
                }
            default:
                {
                    this.fragment.showSortOptions();
                    break;
                }
        }
        return me.l_2.a;
    }
}
