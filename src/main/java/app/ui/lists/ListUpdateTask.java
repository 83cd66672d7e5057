/*
 * Runnable that carries out one of two deferred actions on a ListSearchFragment, picked by kind.
 * Kind 0 scrolls the fragment's recycler view back to position 0, and does so only while isBound()
 * is true. Any other kind shows the keyboard for the center view of the fragment's navigation
 * fragment.
 */
package app.ui.lists;

import helpers.FragmentUtils;
import app.util2.KeyboardHelper;
import app.ui.NavigationFragment;

public final class ListUpdateTask implements Runnable {
    public final int kind;
    public final ListSearchFragment owner;

    public ListUpdateTask(ListSearchFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        ListSearchFragment fragment;
        fragment = this.owner;
        switch (this.kind) {

            case 0:
            {

                if (fragment.isBound()) {
                    fragment.getRecyclerView().scrollToPosition(0);
                }
                return;

            }

            default:
            {

                // No bound check is made on this path, so the fragment must have a navigation
                // fragment with a center view when the task runs.
                NavigationFragment navChild = FragmentUtils.findNavigationFragment(fragment);
                KeyboardHelper.showKeyboard(navChild.getCenterView());
                return;

            }
        }

    }
}
