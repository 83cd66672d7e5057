/*
 * Pager adapter with a fixed count of three tabs. It maps each position through
 * RecipeNavigation.getRecipeTab to a new fragment: ordinal 0 gives the ingredients tab, 1 gives
 * RecipeListFragment, and 2 gives the notes tab.
 */
package app.recipe.ui;

import app.search.ErrorReporter;
import app.ui.BaseFragment;
import app.ui.RecyclerViewFragment;

public final class RecipeTabsAdapter extends s3.b_2 {
    public RecipeTabsAdapter(BaseFragment fragment) {
        super(fragment);
    }

    @Override
    public final int b() {
        return 3;
    }

    @Override
    public final RecyclerViewFragment n(int position) {
        int ordinal = RecipeNavigation.getRecipeTab(position).ordinal();
        switch (ordinal) {
            case 0:
                return new RecipeIngredientsFragment2();
            case 1:
                return new RecipeListFragment();
            case 2:
                return new RecipeNotesFragment();
            // Any other ordinal is reported as an unexpected branch and yields null.
            default: {
                ErrorReporter.unexpectedBranch();
                return null;
            }
        }
    }
}
