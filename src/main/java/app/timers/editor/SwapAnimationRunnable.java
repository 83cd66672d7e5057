/*
 * Runs one half of a swap between EditorModeAnimator's edit and view containers, chosen by kind.
 * In both branches the outgoing container is hidden first and its translation reset, then onEnd
 * runs, then the incoming container fades in over 250 ms with the animator's interpolator while
 * sliding 20 units back to rest. Kind 0 brings in the view container from above and fades out the
 * inline input view. Any other kind brings in the edit container from below and fades the inline
 * input view in.
 */
package app.timers.editor;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.lorribex.anylist.ui.timers.InlineTimerInputView;


import app.recipe.ui.DeferredTask;

import app.inject.Supplier;

public final class SwapAnimationRunnable
implements Runnable {

    /**
     * 0 selects the case that shows viewModeContainer; every other value falls to the default case
     * that shows editModeContainer.
     */
    public final int kind;
    public final EditorModeAnimator target;
    /**
     * Invoked once per run, between hiding the outgoing container and showing the incoming one.
     */
    public final Supplier onEnd;

    public SwapAnimationRunnable(EditorModeAnimator bridge, Supplier supplier, int classId) {
        this.kind = classId;
        this.target = bridge;
        this.onEnd = supplier;
    }

    @Override
    public final void run() {
        switch (this.kind){
            case 0: {
                EditorModeAnimator fullRecipeBinding = this.target;
                View primaryView = (View) fullRecipeBinding.editModeContainer;
                primaryView.setVisibility(View.GONE);
                // The translation is cleared while the container is hidden, so it is at rest the
                // next time it is shown.
                primaryView.setTranslationY(0.0F);

                this.onEnd.invoke();

                View sectionHeaderView = (View) fullRecipeBinding.viewModeContainer;
                sectionHeaderView.setVisibility(View.VISIBLE);
                // Starting transparent and 20 units above rest lets the animate call below fade it
                // in while it slides down into place.
                sectionHeaderView.setAlpha(0.0F);
                sectionHeaderView.setTranslationY(-20.0F);
                AccelerateDecelerateInterpolator interpolator = (AccelerateDecelerateInterpolator) fullRecipeBinding.interpolator;
                sectionHeaderView.animate().alpha(1.0F).translationY(0.0F).setDuration(250L).setInterpolator(interpolator).start();

                // The inline input view is optional; when present it fades to transparent over the
                // same 250 ms, with DeferredTask kind 26 as its end action.
                InlineTimerInputView inlineView = (InlineTimerInputView) fullRecipeBinding.inlineInputView;
                if (inlineView != null) {
                    ViewPropertyAnimator animator = inlineView.animate();
                    if (animator != null) {
                        animator = animator.alpha(0.0F);
                    }
                    if (animator != null) {
                        animator = animator.setDuration(250L);
                    }
                    if (animator != null) {
                        animator = animator.setInterpolator(interpolator);
                    }
                    if (animator != null) {
                        animator = animator.withEndAction(new DeferredTask(fullRecipeBinding,26));
                    }
                    if (animator != null) {
                        animator.start();
                    }
                }
                break;
            }
            default: {
                EditorModeAnimator fullRecipeBinding2 = this.target;
                View secondaryView2 = (View) fullRecipeBinding2.viewModeContainer;
                secondaryView2.setVisibility(View.GONE);
                secondaryView2.setTranslationY(0.0F);

                this.onEnd.invoke();

                View primaryView2 = (View) fullRecipeBinding2.editModeContainer;
                primaryView2.setVisibility(View.VISIBLE);
                primaryView2.setAlpha(0.0F);
                // Mirrors case 0 but enters from 20 units below.
                primaryView2.setTranslationY(20.0F);
                AccelerateDecelerateInterpolator interpolator2 = (AccelerateDecelerateInterpolator) fullRecipeBinding2.interpolator;
                primaryView2.animate().alpha(1.0F).translationY(0.0F).setDuration(250L).setInterpolator(interpolator2).start();

                InlineTimerInputView inlineView2 = (InlineTimerInputView) fullRecipeBinding2.inlineInputView;
                // Unlike case 0, the inline view is made visible and faded in here, with no end
                // action.
                if (inlineView2 != null) {
                    inlineView2.setVisibility(View.VISIBLE);
                    inlineView2.setAlpha(0.0F);
                    inlineView2.animate()
                            .alpha(1.0F)
                            .setDuration(250L)
                            .setInterpolator(interpolator2)
                            .start();
                }
                break;
            }
        }

    }
}
