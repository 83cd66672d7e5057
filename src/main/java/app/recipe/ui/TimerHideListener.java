/*
 * Animation listener for a group of timer animations: each end increments the shared
 * finishedCount, and when the count reaches totalCount the full recipe screen's timer countdown
 * container is hidden and its children removed. The container must be set by then, or an
 * uninitialized-property exception is thrown.
 */
package app.recipe.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

public final class TimerHideListener extends AnimatorListenerAdapter {

    public final af.q_2 finishedCount;

    public final int totalCount;

    public final FullRecipeFragment fullRecipeFragment;

    public TimerHideListener(af.q_2 intRef, int i9, FullRecipeFragment fullRecipeFragment) {
        this.finishedCount = intRef;
        this.totalCount = i9;
        this.fullRecipeFragment = fullRecipeFragment;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        af.q_2 intRef = this.finishedCount;
        int i9 = intRef.C;
        int i10 = i9 + 1;
        intRef.C = i10;
        // The equality test clears the container once, when the last animation ends (for example
        // the third of three); ends beyond totalCount do nothing.
        if (i10 == this.totalCount) {
            FullRecipeFragment fullRecipeFragment = this.fullRecipeFragment;
            ViewGroup viewGroup = fullRecipeFragment.timerCountdownContainer;
            if (viewGroup == null) {
                Intrinsics.throwUninitializedPropertyAccessException("timerCountdownContainer");
                throw null;
            }
            // 8 is View.GONE, so the hidden container takes no layout space.
            viewGroup.setVisibility(8);
            ViewGroup viewGroup2 = fullRecipeFragment.timerCountdownContainer;
            if (viewGroup2 != null) {
                viewGroup2.removeAllViews();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("timerCountdownContainer");
                throw null;
            }
        }
    }
}
