/*
 * Applies each frame of a scale animation: the animated float is used as the absolute scale,
 * zoomed about the focus point fixed at construction, followed by a redraw request.
 */
package app.imagezoom;

import android.animation.ValueAnimator;

public final class ZoomAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    
    public final float focusX;
    public final float focusY;
    
    public final ImageZoomView view;
    
    public ZoomAnimationUpdater(ImageZoomView view, float focusX, float focusY) {
        this.view = view;
        this.focusX = focusX;
        this.focusY = focusY;
    }
    
    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        float scale = (Float) animation.getAnimatedValue();
        view.zoomTo(scale, focusX, focusY);
        view.postInvalidateOnAnimation();
    }
}
