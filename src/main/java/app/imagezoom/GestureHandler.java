/*
 * Routes gesture detector callbacks by mode: mode 0 drives the zoomable image view held in target,
 * mode 1 handles double taps on a timer text field, and other modes fall back to the default
 * listener or simply consume the event. In mode 0, onDown and onFling share the view's
 * currentAnimator, so a new touch cancels a running fling and a new fling replaces the previous
 * one. Scrolls and flings only move the image when it is zoomed above 1 or not fully inside H0,
 * and both ignore multi-pointer events.
 */
package app.imagezoom;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import com.lorribex.anylist.ui.timers.TimerEditText;

import a2.ToolbarMenuListener;
import app.timers.editor.TimerEditTextAction;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public final class GestureHandler extends GestureDetector.SimpleOnGestureListener {
    
    /**
     * Chooses the branch in every callback; target is cast to the type that branch expects, so a
     * mismatched mode and target fail with ClassCastException.
     */
    public final int mode;
    public final Object target;

    public GestureHandler(Object target, int mode) {
        super();
        this.mode = mode;
        this.target = target;
    }
    
    @Override
    public boolean onDoubleTap(final MotionEvent e) {
        switch (mode) {
            case 0: {
                ImageViewTouch touchView = (ImageViewTouch)target;
                // Double-tap zoom runs only when Q0 is true; while M0 reports quick scale enabled,
                // the tap is consumed without zooming.
                if (touchView.Q0) {
                    if (touchView.M0.isQuickScaleEnabled()) return true;

                    touchView.p0 = true;

                    float scale = touchView.getScale();
                    float maxScale = touchView.getMaxScale();
                    float minScale = touchView.getMinScale();
                    // Step the zoom up, wrapping back to the minimum once past the maximum
                    float targetScale = scale + touchView.L0;
                    // Example: if scale is 2.5, L0 is 1 and maxScale is 3, the step gives 3.5,
                    // which is past the maximum, so the target becomes minScale.
                    targetScale = targetScale <= maxScale ? targetScale : minScale;
                    // The extra clamp keeps the target inside the current min and max, and the
                    // zoom is centered on the tap position.
                    touchView.l(Math.min(touchView.getMaxScale(), Math.max(targetScale, touchView.getMinScale())),
                            e.getX(), e.getY(), touchView.z0);
                }
                // After a zoom the result still comes from the default listener rather than a
                // fixed true.
                return super.onDoubleTap(e);
            }
            case 1: {
                TimerEditText timerEditText = (TimerEditText)target;
                // Focus is requested only when missing, then the timer action is posted to run
                // after the current event is handled; the tap is always consumed.
                if (!timerEditText.isFocused()) {
                    timerEditText.requestFocus();
                }
                timerEditText.post(new TimerEditTextAction(timerEditText, 2));
                return true;
            }
            default: {
                // Other modes read the coordinates without using them and consume the double tap.
                e.getX();
                e.getY();
                return true;
            }
        }
    }

    @Override
    public boolean onDown(final MotionEvent e) {
        switch (mode) {
            case 0: {
                ImageZoomView zoomView = (ImageViewTouch)target;
                // Any running fling is cancelled and cleared on touch-down so the image stops
                // under the finger; the result is true only while getBitmapChanged is false.
                Animator animator = zoomView.currentAnimator;
                if (animator != null) {
                    animator.cancel();
                    zoomView.currentAnimator = null;
                }
                return !zoomView.getBitmapChanged();
            }
            default:
                return super.onDown(e);
        }
    }

    @Override
    public boolean onFling(
            final MotionEvent e1, final MotionEvent e2, final float velocityX,
            final float velocityY)
    {
        switch (mode) {
            case 0: {
                ImageViewTouch touchView = (ImageViewTouch)target;
                boolean handled = false;
                // A fling counts only with both events present, one pointer in each, no scale
                // gesture in progress on M0, and more than 150 ms since U0 on the uptime clock.
                if (touchView.S0 && e1 != null && e2 != null && e1.getPointerCount() <= 1
                        && e2.getPointerCount() <= 1 && !touchView.M0.isInProgress()
                        && SystemClock.uptimeMillis() - touchView.U0 > 150L) {
                    boolean isZoomedPanning;
                    // Above scale 1 panning is always allowed; at or below it, only if the bitmap
                    // rect is not fully inside H0.
                    if (touchView.getScale() > 1.0F) {
                        isZoomedPanning = true;
                    } else {
                        RectF bitmapRect = touchView.getBitmapRect();
                        isZoomedPanning = !touchView.H0.contains(bitmapRect);
                    }
                    // At least one velocity component must exceed four times A0.
                    if (isZoomedPanning && (Math.abs(velocityX) > touchView.A0 * 4
                            || Math.abs(velocityY) > touchView.A0 * 4)) {
                        // The travel factor is scale/2 held between 2 and 3: scale 1 gives 2,
                        // scale 8 gives 3. Each axis travels the view size times that factor times
                        // its velocity over B0.
                        final float diffScale = Math.min(Math.max(2.0F, touchView.getScale() / 2.0F), 3.0F);
                        final float diffXFinal = touchView.getWidth() * diffScale * (velocityX / touchView.B0);
                        final float diffYFinal = touchView.getHeight() * diffScale * (velocityY / touchView.B0);

                        touchView.p0 = true;
                        final double distance =
                                Math.sqrt(Math.pow(diffYFinal, 2.0) + Math.pow(diffXFinal, 2.0));
                        // Duration is a fifth of the travel distance in ms, held to 300..800: a
                        // distance of 2000 gives 400 ms, 500 gives 300, 5000 gives 800.
                        final long duration = (long)Math.min(Math.max(300.0, distance / 5.0), 800.0);

                        final ValueAnimator tvx = ValueAnimator.ofFloat(0.0F, diffXFinal).setDuration(duration);
                        final ValueAnimator tvy = ValueAnimator.ofFloat(0.0F, diffYFinal).setDuration(duration);

                        // currentAnimator holds only one animator, so the old one is cancelled
                        // before the field is replaced; onDown cancels whatever it holds.
                        Animator running = touchView.currentAnimator;
                        if (running != null) {
                            running.cancel();
                            touchView.currentAnimator = null;
                        }

                        (touchView.currentAnimator = new AnimatorSet()).playTogether(tvx, tvy);
                        touchView.currentAnimator.setDuration(duration);
                        touchView.currentAnimator.setInterpolator(new DecelerateInterpolator());
                        touchView.currentAnimator.start();

                        // Only tvy gets the update listener; it reads both animators, which share
                        // the set's duration and interpolator, so each frame moves both axes at
                        // once.
                        tvy.addUpdateListener(new PanAnimationUpdater(touchView, tvx, tvy));
                        // The end listener runs once the set finishes or is cancelled.
                        touchView.currentAnimator.addListener(new FlingAnimationListener(touchView));

                        touchView.postInvalidate();
                        handled = true;
                    }
                }
                return handled;
            }
            default: {
                return super.onFling(e1, e2, velocityX, velocityY);
            }
        }
    }

    @Override
    public void onLongPress(final MotionEvent e) {
        switch (mode) {
            case 0: {
                ImageViewTouch touchView = (ImageViewTouch)target;
                // A long press becomes a long click only if the view is long-clickable and M0
                // reports no scale gesture in progress.
                if (touchView.isLongClickable() && !touchView.M0.isInProgress()) {
                    touchView.setPressed(true);
                    touchView.performLongClick();
                }
                return;
            }
            default: super.onLongPress(e); break;
        }
    }

    @Override
    public boolean onScroll(
            final MotionEvent downEvent, final MotionEvent e2, final float distanceX,
            final float distanceY)
    {
        switch (mode) {
            case 0: {
                ImageViewTouch touchView = (ImageViewTouch)target;
                // Scroll applies the same single-pointer, no-scaling and zoomed-or-overflowing
                // checks as fling, but without the time gate.
                if (touchView.S0 && downEvent != null && e2 != null) {
                    if (downEvent.getPointerCount() <= 1 && e2.getPointerCount() <= 1
                            && !touchView.M0.isInProgress()) {
                        boolean isZoomedDragging;
                        if (touchView.getScale() > 1.0F) {
                            isZoomedDragging = true;
                        } else {
                            RectF bitmapRect = touchView.getBitmapRect();
                            isZoomedDragging = !touchView.H0.contains(bitmapRect);
                        }
                        if (isZoomedDragging) {
                            touchView.p0 = true;
                            // The detector reports distance as previous minus current position, so
                            // negating it moves the image with the finger.
                            touchView.translate(-distanceX, -distanceY);
                            touchView.invalidate();
                            return true;
                        }
                    }
                }
                // Returning false leaves the scroll unhandled when the image cannot pan.
                return false;
            }
            default: {
                return super.onScroll(downEvent, e2, distanceX, distanceY);
            }
        }
    }

    /**
     * Each confirmed single tap goes to the view's single-tap listener (the full-screen image
     * screen flips its full-screen mode there).
     */
    @Override
    public boolean onSingleTapConfirmed(final MotionEvent e) {
        switch (mode) {
            case 0: {
                SingleTapListener tapListener = ((ImageViewTouch)target).T0;
                if (tapListener != null) {
                    tapListener.onSingleTapConfirmed();
                }
                // The tap is consumed even when T0 is null.
                return true;
            }
            default: return super.onSingleTapConfirmed(e);

        }
    }

    @Override
    public boolean onSingleTapUp(final MotionEvent e) {
        switch (mode) {
            case 0: {
                // A single tap up is reported handled only while getBitmapChanged is false.
                return !((ImageViewTouch)target).getBitmapChanged();
            }
            default: return super.onSingleTapUp(e);

        }
    }

}
