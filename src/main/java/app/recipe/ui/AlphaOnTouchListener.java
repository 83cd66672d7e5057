/*
 * Gives pressed feedback on the recipe detail screen. Each instance holds the owning fragment and
 * a case index, and on every touch event it sets the chosen row's alpha to 0.5 while the finger is
 * down or moving, and back to 1.0 for any other action. It never consumes the event, so the rows'
 * own click handling still runs after it.
 */
package app.recipe.ui;

import android.view.MotionEvent;
import android.view.View;

import app.bindings.RecipeDetailBinding;

import collections.CollectionUtils;

/**
 * Touch listener that dims one of the four tappable header rows while pressed (rating,
 * collections, last prepared, meal plan label); caseIndex picks the row.
 */
public final class AlphaOnTouchListener implements View.OnTouchListener {
    /**
     * Selects the row that is dimmed; 0, 1 and 2 have their own branches, and every other value
     * falls to the meal plan label branch.
     */
    public final int caseIndex;
    /**
     * Fragment whose binding (or last-prepared accessor) supplies the view to dim, so it must have
     * a live binding whenever touches arrive.
     */
    public final RecipeDetailFragment4 owner;

    public AlphaOnTouchListener(final RecipeDetailFragment4 owner, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        // Dim the view while it is pressed (ACTION_DOWN or ACTION_MOVE)
        switch (this.caseIndex) {
            case 0:
                // An up (1) or cancel (3) action is not in the set, so releasing or sliding off
                // restores full opacity.
                boolean primaryPressed = CollectionUtils.setOf(new Integer[]{0, 2}).contains(motionEvent.getActionMasked());
                RecipeDetailFragment4 primaryOwner = this.owner;
                RecipeDetailBinding primaryBinding = primaryOwner.binding;
                // getClass() throws a NullPointerException if the binding is null, so a touch
                // after the binding is cleared fails here rather than at setAlpha.
                primaryBinding.getClass();
                primaryBinding.recipeDetailRatingContainer.setAlpha(primaryPressed ? 0.5F : 1.0F);
                break;
            case 1:
                boolean leftPressed = CollectionUtils.setOf(new Integer[]{0, 2}).contains(motionEvent.getActionMasked());
                RecipeDetailFragment4 leftOwner = this.owner;
                leftOwner.binding.recipeDetailCollectionsContainer.setAlpha(leftPressed ? 0.5F : 1.0F);
                break;
            case 2:
                boolean rightPressed = CollectionUtils.setOf(new Integer[]{0, 2}).contains(motionEvent.getActionMasked());
                RecipeDetailFragment4 rightOwner = this.owner;
                // Unlike the other branches, this row is reached through a fragment accessor
                // rather than a binding field.
                rightOwner.getLastPreparedContainer().setAlpha(rightPressed ? 0.5F : 1.0F);
                break;
            // Reached for caseIndex 3 and for any other value outside 0 to 2.
            default:
                boolean secondaryPressed = CollectionUtils.setOf(new Integer[]{0, 2}).contains(motionEvent.getActionMasked());
                RecipeDetailFragment4 secondaryOwner = this.owner;
                RecipeDetailBinding secondaryBinding = secondaryOwner.binding;
                secondaryBinding.getClass();
                secondaryBinding.recipeDetailMealPlanLabelContainer.setAlpha(secondaryPressed ? 0.5F : 1.0F);
                break;
        }

        // Returning false leaves the event unconsumed, so the view's click listener still receives
        // the gesture.
        return false;
    }
}
