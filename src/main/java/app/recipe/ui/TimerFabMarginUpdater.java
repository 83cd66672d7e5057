/*
 * Keeps the timer button's bottom margin clear of the bottom edge in a FullRecipeFragment. Mode 1
 * runs first: given a ViewInsetsController, it installs a mode 0 updater with the same fragment
 * and base margin as that controller's edgeListener. Mode 0 then receives an insets object,
 * subtracts the height of a visible bottom navigation bar from its d value, and adds the base
 * margin. Both modes need the fragment's timerFab set, or mode 0 throws.
 */
package app.recipe.ui;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorribex.anylist.R;

import app.ui.ViewInsetsController;

public final class TimerFabMarginUpdater implements ze.l_2 {
    public final int mode;
    public final FullRecipeFragment fragment;
    public final int bottomMargin;

    public TimerFabMarginUpdater(FullRecipeFragment fullRecipeFragment, int bottomMargin, int mode) {
        this.mode = mode;
        this.fragment = fullRecipeFragment;
        this.bottomMargin = bottomMargin;
    }

    @Override
    public final Object f(Object obj) {
        FullRecipeFragment fullRecipeFragment = this.fragment;
        int margin = this.bottomMargin;
        switch (mode) {
            case 0: {
                p1.c_2 insets = (p1.c_2) obj;
                View timerFab = fullRecipeFragment.timerFab;
                if (timerFab == null) {
                    af.k_2.f("timerFab");
                    throw null;
                }
                ViewGroup.LayoutParams layoutParams = timerFab.getLayoutParams();
                // The button's layout params must be MarginLayoutParams, or this cast throws.
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                View timerFab2 = fullRecipeFragment.timerFab;
                if (timerFab2 == null) {
                    af.k_2.f("timerFab");
                    throw null;
                }
                int bottomInset = insets.d;
                View bottomNavigationView = (BottomNavigationView) timerFab2.getRootView().findViewById(R.id.bottom_navigation_view);
                int navigationHeight;
                if (bottomNavigationView != null) {
                    // A navigation bar that is not VISIBLE counts as zero height, the same as an
                    // absent one.
                    if (bottomNavigationView.getVisibility() != 0) {
                        bottomNavigationView = null;
                    }
                    if (bottomNavigationView != null) {
                        navigationHeight = bottomNavigationView.getHeight();
                    } else {
                        navigationHeight = 0;
                    }
                } else {
                    navigationHeight = 0;
                }
                // For example, with a base margin of 16, d of 48 and a visible 56-high bar give
                // max(0, -8) + 16 = 16; with no bar they give 48 + 16 = 64.
                int max = Math.max(0, bottomInset - navigationHeight) + margin;
                // Layout params are reassigned only when the value changes, which avoids a new
                // layout request on every insets pass.
                if (marginLayoutParams.bottomMargin != max) {
                    marginLayoutParams.bottomMargin = max;
                    View timerFab3 = fullRecipeFragment.timerFab;
                    if (timerFab3 == null) {
                        af.k_2.f("timerFab");
                        throw null;
                    }
                    timerFab3.setLayoutParams(marginLayoutParams);
                }
                return me.l_2.a;
            }
            default: {
                ViewInsetsController addEdgeListener = (ViewInsetsController) obj;
                // The installed listener carries this instance's fragment and base margin into
                // mode 0.
                addEdgeListener.edgeListener = new TimerFabMarginUpdater(fullRecipeFragment, margin, 0);
                return me.l_2.a;
            }
        }
    }

}
