// Stand-in for the ImageViewTouch library's touch view (not served by Maven Central): the app's ImageZoomView with its pinch, double-tap, pan and fling gestures (app.imagezoom's handlers).
package it.sephiroth.android.library.imagezoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

import app.imagezoom.GestureHandler;
import app.imagezoom.ImageZoomView;
import app.imagezoom.ScaleHandler;
import app.imagezoom.SingleTapListener;

public class ImageViewTouch extends ImageZoomView {
    /** Double tap zooms. */
    public boolean Q0 = true;
    /** Pinch zooms. */
    public boolean R0 = true;
    /** Dragging and flinging pan. */
    public boolean S0 = true;
    /** The pinch detector. */
    public final ScaleGestureDetector M0;
    public final GestureDetector gestureDetector;
    /** Set once the user zoomed or panned. */
    public boolean p0;
    /** How much one double tap zooms in. */
    public float L0 = 1f;
    /** How long an animated zoom takes, in ms. */
    public long z0 = 200L;
    /** When the last second finger went up (uptime ms); a fling right after a pinch is ignored. */
    public long U0;
    /** The fling velocities, in pixels per second. */
    public final int A0;
    public final int B0;
    public SingleTapListener T0;

    public ImageViewTouch(Context context) {
        this(context, null);
    }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        A0 = configuration.getScaledMinimumFlingVelocity();
        B0 = configuration.getScaledMaximumFlingVelocity();
        M0 = new ScaleGestureDetector(context, new ScaleHandler(this));
        gestureDetector = new GestureDetector(context, new GestureHandler(this, 0), null, true);
        setLongClickable(false);
    }

    public void setSingleTapListener(SingleTapListener listener) {
        T0 = listener;
    }

    /** setImageBitmap with a zoom range; the double-tap step is half of that range. */
    public void h(Bitmap bitmap, float minZoom, float maxZoom) {
        setImageBitmap(bitmap, minZoom, maxZoom);
        L0 = Math.max(0.5f, (maxZoom - minZoom) / 2f);
    }

    /** zoomTo, animated over durationMs. */
    public void l(float scale, float centerX, float centerY, long durationMs) {
        zoomTo(scale, centerX, centerY, durationMs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_POINTER_UP) {
            U0 = event.getEventTime();
        }
        M0.onTouchEvent(event);
        if (!M0.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && (currentAnimator == null || !currentAnimator.isRunning())) {
            // A pinch that went below the smallest zoom springs back; a drag past an edge comes back.
            if (getScale() < getMinScale()) {
                zoomTo(getMinScale(), getWidth() / 2f, getHeight() / 2f, z0);
            } else {
                center();
                setImageMatrix(getImageViewMatrix());
            }
        }
        return true;
    }
}
