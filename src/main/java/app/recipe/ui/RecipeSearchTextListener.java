package app.recipe.ui;

/**
 * The search bar's listeners on SearchRecipesFragment: kind 0 searches for the changed text, any
 * other kind (the keyboard's search key) puts the keyboard away.
 */
public final class RecipeSearchTextListener implements ze.l_2 {
    public final int kind;
    public final SearchRecipesFragment fragment;

    public RecipeSearchTextListener(SearchRecipesFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object f(Object obj) {
        switch (this.kind) {
            case 0:
                this.fragment.setSearchQuery(obj == null ? "" : obj.toString());
                break;
            default:
                new StartTimerTask(this.fragment, 1).run();
                break;
        }
        return me.l_2.a;
    }
}
