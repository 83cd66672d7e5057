/*
 * Deferred action on a RecipeDetailFragment. Mode 0 navigates back. Every other mode refreshes the
 * toolbar of the enclosing NavigationFragment when one is found.
 */
package app.recipe.ui;

import app.ui.NavigationFragment;
import helpers.FragmentUtils;

public final class RefreshAfterDismissTask implements Runnable {
    public final int mode;
    public final RecipeDetailFragment fragment;

    public RefreshAfterDismissTask(RecipeDetailFragment recipeDetailFragment, int i) {
        this.mode = i;
        this.fragment = recipeDetailFragment;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.fragment.navigateBack();
                return;
            default:
                // When no enclosing NavigationFragment is found, the task does nothing.
                NavigationFragment navigationFragment = FragmentUtils.findNavigationFragment(this.fragment);
                if (navigationFragment != null) {
                    navigationFragment.refreshToolbar();
                    break;
                }
                break;
        }
    }
}
