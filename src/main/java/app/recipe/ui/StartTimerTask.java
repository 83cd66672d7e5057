/*
 * Deferred action on a SearchRecipesFragment. Mode 0 scrolls its list to the top, but only while
 * the fragment is bound. Every other mode hides the keyboard from the enclosing
 * NavigationFragment's center view.
 */
package app.recipe.ui;

import app.ui.NavigationFragment;
import helpers.FragmentUtils;
import app.util2.KeyboardHelper;

public final class StartTimerTask implements Runnable {
    public final int mode;
    public final SearchRecipesFragment fragment;

    public StartTimerTask(SearchRecipesFragment searchRecipesFragment, int i) {
        this.mode = i;
        this.fragment = searchRecipesFragment;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // When the fragment is not bound, the scroll is skipped and the task ends.
                if (this.fragment.isBound()) {
                    this.fragment.getRecyclerView().scrollToPosition(0);
                    return;
                }
                return;
            default:
                NavigationFragment navigationFragment = FragmentUtils.findNavigationFragment(this.fragment);
                KeyboardHelper.hideKeyboard(navigationFragment.getCenterView());
                return;
        }
    }
}
