/*
 * Callback that, given a non-null value, finds the app bar in the owning navigation fragment's
 * view held in P0 and switches off its system-window fitting, returning Unit in every case.
 */
package app.mealplan;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.lorribex.anylist.R;

import app.ui.BaseFragment;
import app.ui.NavigationFragment;

import kotlin.Unit;

import functions.Callback;

public final class AppBarFitsSystemWindowsListener implements Callback {
    public final int kind;
    public final NavigationFragment owner;

    public AppBarFitsSystemWindowsListener(BaseFragment baseFragment, NavigationFragment fragment, int i) {
        this.kind = i;
        this.owner = fragment;
    }

    // Once a non-null value arrives, the app bar stops fitting system windows.
    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        // Both branches run the same steps, so kind does not change the outcome; any kind other
        // than 0 takes the default branch.
        switch (this.kind) {
            case 0:
                if (obj != null) {
                    View view = this.owner.P0;
                    // P0 is null when the fragment has no view, and the lookup then yields null,
                    // so the call below is skipped rather than failing.
                    AppBarLayout appBarLayout = view == null ? null : (AppBarLayout) view.findViewById(R.id.app_bar_layout);
                    if (appBarLayout != null) {
                        appBarLayout.setFitsSystemWindows(false);
                    }
                }
                return unit;
            default:
                if (obj != null) {
                    View view2 = this.owner.P0;
                    AppBarLayout appBarLayout2 = view2 == null ? null : (AppBarLayout) view2.findViewById(R.id.app_bar_layout);
                    if (appBarLayout2 != null) {
                        appBarLayout2.setFitsSystemWindows(false);
                    }
                }
                return unit;
        }
    }
}
