package com.lorribex.anylist;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The app bar of a navigation screen. AppBarLayout drives its elevation by a state list animator,
 * so al_elevation fixes the elevation through one: 0 for a bar that blends into its screen.
 */
public class ALAppBarLayout extends AppBarLayout {
    private float al_elevation;

    public ALAppBarLayout(Context context) {
        super(context);
    }

    public ALAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final float getAl_elevation() {
        return al_elevation;
    }

    public final void setAl_elevation(float elevation) {
        this.al_elevation = elevation;
        StateListAnimator animator = new StateListAnimator();
        animator.addState(new int[0], ObjectAnimator.ofFloat(this, "elevation", elevation).setDuration(0L));
        setStateListAnimator(animator);
    }
}
