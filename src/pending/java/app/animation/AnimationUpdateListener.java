/*
 * Forwards each frame's animated value, with a fraction fixed at construction, to the target's
 * update method.
 */
package app.animation;

import android.animation.ValueAnimator;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final float fraction;
    public final AnimationTarget target;

    public AnimationUpdateListener(AnimationTarget target, float fraction) {
        this.target = target;
        this.fraction = fraction;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The cast assumes the animator produces Float values.
        this.target.update(((Float) animator.getAnimatedValue()).floatValue(), this.fraction);
    }
}
