/*
 * Listens to a fling animation and acts only when it ends; the start, repeat and cancel callbacks
 * do nothing.
 */
package app.imagezoom;

import android.animation.Animator;
import android.graphics.RectF;

public final class FlingAnimationListener implements Animator.AnimatorListener {
    
    public final ImageZoomView view;
    
    public FlingAnimationListener(ImageZoomView view) {
        this.view = view;
    }
    
        @Override
        public void onAnimationCancel(final Animator animator) {
        }

        @Override
        public void onAnimationEnd(final Animator animator) {
            // Reads the image bounds under transformMatrix and, when their left or top offset is
            // non-zero, translates the view by those two offsets. Animator also reports end after
            // a cancel, so this runs for cancelled flings too.
            RectF r = view.getMatrixRect(view.transformMatrix);
            if (r.left != 0
                    || r.top != 0) view.translate(r.left, r.top);
        }

        @Override
        public void onAnimationRepeat(final Animator animator) {
        }

        @Override
        public void onAnimationStart(final Animator animator) {
        }
}
