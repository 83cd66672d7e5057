/*
 * Turns two cumulative fling animators into per-frame moves. Each update translates the view by
 * how far each animated value advanced since the previous frame, then schedules a redraw.
 */
package app.imagezoom;

import android.animation.ValueAnimator;

public final class PanAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    
    /**
     * Both start at 0, matching the animators' start value, so the first frame moves by the full
     * first value.
     */
    public float lastX; // init 0
    public float lastY; // init 0
    
    public final ImageZoomView view;
    public final ValueAnimator xAnimator;
    public final ValueAnimator yAnimator;
    
    public PanAnimationUpdater(ImageZoomView view, ValueAnimator xAnimator, ValueAnimator yAnimator) {
        this.view = view;
        this.xAnimator = xAnimator;
        this.yAnimator = yAnimator;
    }
    
    @Override
    public void onAnimationUpdate(final ValueAnimator valueAnimator) {
        float vx = (Float) xAnimator.getAnimatedValue();
        float vy = (Float) yAnimator.getAnimatedValue();
        // Example: x values of 30 and then 50 give moves of 30 and then 20.
        view.translate((double) (vx - lastX), (double) (vy - lastY));
        lastX = vx;
        lastY = vy;
        view.postInvalidateOnAnimation();
    }
}
