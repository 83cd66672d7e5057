/*
 * Sets up the meal plan screen's master and detail panes after its view is created. In two-pane
 * mode it replaces the layout's constraints so that the master container sits at the start and the
 * detail container at the end. The detail pane takes half the width, but never less than 384 dp.
 * The master navigation always ends up holding a queue fragment as its root. In two-pane mode, an
 * empty detail stack gets a calendar fragment as its root.
 */
package app.mealplan;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.ScreenCallbacks;
import app.ui.MasterDetailFragment;
import app.ui.NavigationFragment;

import app.search.DensityUtils;


import com.lorribex.anylist.R;

public final class MealPlanContainerFragment extends MasterDetailFragment implements ScreenCallbacks {
    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout constraints are replaced only when isSinglePane is false.
        if (!isSinglePane) {
            view.getClass();
            i1.n_2 set = new i1.n_2();

            // Read with ConstraintSet's side constants (3 top, 4 bottom, 6 start, 7 end, 0
            // parent), these calls pin both containers to the parent's top and bottom. They tie
            // the master to the parent's start and the detail to the parent's end, and link the
            // master's end to the detail's start both ways.
            set.e(R.id.fragment_container, 3, 0, 3);
            set.e(R.id.fragment_container, 4, 0, 4);
            set.e(R.id.fragment_container, 6, 0, 6);
            set.e(R.id.fragment_container, 7, R.id.detail_fragment_container, 6);
            set.e(R.id.detail_fragment_container, 3, 0, 3);
            set.e(R.id.detail_fragment_container, 4, 0, 4);
            set.e(R.id.detail_fragment_container, 6, R.id.fragment_container, 7);
            set.e(R.id.detail_fragment_container, 7, 0, 7);

            // 384 dp is converted to pixels for the current density. Combined with the 0.5 percent
            // width, the detail pane takes half the layout but no less than that minimum.
            int minDetailWidth = DensityUtils.dpToPx(384);
            set.constrainMinWidth(R.id.detail_fragment_container, minDetailWidth);
            set.constrainPercentWidth(R.id.detail_fragment_container, 0.5f);

            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            constraintLayout.setConstraintSet(set);
        }

        NavigationFragment navigation = getMasterNavigationFragment();
        // A new queue is set as root only when the entry that ne.i.u returns from the master stack
        // is not already a MealPlanQueueFragment, so an existing queue fragment is not replaced.
        Object fragment = ne.i.u(navigation.fragmentStack);
        MealPlanQueueFragment queueFragment = (MealPlanQueueFragment) (
                fragment instanceof MealPlanQueueFragment ? fragment : null);

        if (queueFragment == null) {
            NavigationFragment navigation2 = getMasterNavigationFragment();
            MealPlanQueueFragment queue = new MealPlanQueueFragment();
            navigation2.setRootFragment(queue);
        }

        if (!isSinglePane) {
            NavigationFragment navigation2 = this.detailFragment;

            // The calendar is added only when the detail stack is empty, so any detail fragment
            // already shown stays in place.
            if (navigation2.fragmentStack.isEmpty()) {
                NavigationFragment navigation3 = this.detailFragment;

                MealPlanCalendarFragment fragment2 = new MealPlanCalendarFragment();

                navigation3.setRootFragment(fragment2);
            }
        }
    }
}
