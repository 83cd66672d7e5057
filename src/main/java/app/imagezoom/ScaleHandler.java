/*
 * Turns pinch gestures into zoomTo calls about the gesture focus while R0 is true. The first scale
 * event only arms isScaling; later events whose span changed zoom the view and redraw it.
 */
package app.imagezoom;

import android.view.ScaleGestureDetector;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public final class ScaleHandler extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    
    public final ImageViewTouch touchView;
    
    /**
     * Never reset here, so once the first event sets it, every later onScale call can zoom.
     */
    public boolean isScaling = false;
    
    public ScaleHandler(ImageViewTouch touchView) {
        super();
        this.touchView = touchView;
    }
    
    @Override
    public boolean onScale(final ScaleGestureDetector detector) {
        final float spanDiff =
                (Math.abs(detector.getCurrentSpan() - detector.getPreviousSpan()));
        float scale = touchView.getScale() * detector.getScaleFactor();
        if (touchView.R0) {
            if (isScaling && spanDiff != 0) {
                touchView.p0 = true;
                // The lower bound sits 0.1 below the minimum: with min 1 and max 3, scale 1.2
                // times factor 0.5 gives 0.6, which is clamped to 0.9.
                scale = Math.min(touchView.getMaxScale(), Math.max(scale, touchView.getMinScale() - 0.1f));
                 touchView.zoomTo(
                            scale, detector.getFocusX(), detector.getFocusY());
                touchView.invalidate();
            } else if (!isScaling) {isScaling = true;}
        }
        // Always true, so the detector measures each scale factor from the previous event.
        return true;
    }
}
