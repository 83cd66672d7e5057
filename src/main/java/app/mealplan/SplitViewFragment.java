/*
 * Two-pane meal plan screen: in wide layouts it places the list and detail containers side by
 * side, then makes sure the master stack starts with the ideas fragment and that an empty detail
 * stack gets a placeholder. Single-pane layouts skip the constraint setup and the placeholder.
 */
package app.mealplan;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.search.DensityUtils;
import app.ui.MasterDetailFragment;
import app.ui.NavigationFragment;
import app.ui.ScreenCallbacks;

import collections.ListUtils;

import com.lorribex.anylist.R;


import androidx.constraintlayout.widget.ConstraintSet;

public final class SplitViewFragment extends MasterDetailFragment implements ScreenCallbacks {
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (!this.isSinglePane) {
            view.getClass();
            // Lay out the list and detail containers side by side.
            ConstraintSet constraintSet = new ConstraintSet();
            // Codes 3, 4, 6 and 7 are TOP, BOTTOM, START and END, and 0 is the parent; the two
            // containers are chained end to start between the parent edges.
            constraintSet.connect(R.id.fragment_container, 3, 0, 3);
            constraintSet.connect(R.id.fragment_container, 4, 0, 4);
            constraintSet.connect(R.id.fragment_container, 6, 0, 6);
            constraintSet.connect(R.id.fragment_container, 7, R.id.detail_fragment_container, 6);
            constraintSet.connect(R.id.detail_fragment_container, 3, 0, 3);
            constraintSet.connect(R.id.detail_fragment_container, 4, 0, 4);
            constraintSet.connect(R.id.detail_fragment_container, 6, R.id.fragment_container, 7);
            constraintSet.connect(R.id.detail_fragment_container, 7, 0, 7);
            // The detail pane takes half the parent width but no more than 384 dp.
            int px = DensityUtils.dpToPx(384);
            constraintSet.getConstraint(R.id.detail_fragment_container).layout.widthMax = px;
            constraintSet.getConstraint(R.id.detail_fragment_container).layout.widthPercent = 0.5F;
            ((ConstraintLayout) view).setConstraintSet(constraintSet);
        }
        // Replacing the root only when it is not already an ideas fragment keeps a recreated view
        // from resetting the master stack.
        if (!(ListUtils.firstOrNull(getMasterNavigationFragment().fragmentStack) instanceof MealPlanIdeasFragment)) {
            getMasterNavigationFragment().setRootFragment(new MealPlanIdeasFragment());
        }
        if (isSinglePane) {
            return;
        }
        NavigationFragment navigation = this.detailFragment;
        navigation.getClass();
        // The placeholder goes in only when the detail stack is empty, so existing detail content
        // is kept.
        if (navigation.fragmentStack.isEmpty()) {
            NavigationFragment navigation2 = this.detailFragment;
            navigation2.getClass();
            navigation2.setRootFragment(new PlaceholderFragment());
        }
    }
}
