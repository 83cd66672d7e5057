/*
 * A Runnable tied to a MealPlanSearchFragment, whose integer code picks the work done when it
 * runs. Code 0 scrolls the fragment's list back to the top. Any other code hides the keyboard for
 * the center view of the enclosing navigation fragment.
 */
package app.mealplan;

import app.ui.NavigationFragment;
import app.ui.RecyclerViewFragment;
import helpers.FragmentUtils;
import app.util2.KeyboardHelper;

public final class MealPlanDeferredAction implements Runnable {
    public final int switching_field;
    public final MealPlanSearchFragment fragment;

    public MealPlanDeferredAction(MealPlanSearchFragment mealPlanSearchFragment, int i) {
        this.switching_field = i;
        this.fragment = mealPlanSearchFragment;
    }

    @Override
    public final void run() {
        switch (this.switching_field) {
            case 0:
                RecyclerViewFragment recyclerViewFragment = this.fragment;
                // Skips the scroll when the fragment is not bound, since the runnable may run
                // after the view is gone.
                if (recyclerViewFragment.isBound()) {
                    recyclerViewFragment.getRecyclerView().scrollToPosition(0);
                }
                return;
            default:
                NavigationFragment navigationFragment =
                        FragmentUtils.findNavigationFragment(this.fragment);
                KeyboardHelper.hideKeyboard(navigationFragment.getCenterView());
                return;
        }
    }
}
