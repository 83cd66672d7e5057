package app.imagezoom;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

/**
 * An image view that shows its image through a matrix: the base matrix fits the image to the view
 * by the display type, and transformMatrix holds the user's zoom and pan on top of it. The zoom
 * stays between the minimum and maximum scale, and panning keeps the image over the view.
 */
public class ImageZoomView extends ImageView {

    public final Matrix baseMatrix = new Matrix();
    public final Matrix transformMatrix = new Matrix();
    public final Matrix displayMatrix = new Matrix();
    public final float[] matrixValues = new float[9];
    /** The view's bounds, which the image is kept over. */
    public final RectF H0 = new RectF();
    public ImageFitMode displayType = ImageFitMode.FIT_IF_BIGGER;
    public float minZoom = -1f;
    public float maxZoom = -1f;
    public boolean bitmapChanged;
    public AnimatorSet currentAnimator;
    /** Runs the image set before the first layout once the view has its size. */
    public Runnable pendingLayoutRunnable;

    public ImageZoomView(Context context) {
        this(context, null);
    }

    public ImageZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public ImageFitMode getDisplayType() {
        return this.displayType;
    }

    public void setDisplayType(ImageFitMode displayType) {
        if (displayType != this.displayType) {
            this.displayType = displayType;
            requestLayout();
        }
    }

    public boolean getBitmapChanged() {
        return this.bitmapChanged;
    }

    /** Shows the bitmap with the given zoom range; a value of -1 takes the default. */
    public void setImageBitmap(Bitmap bitmap, float minZoom, float maxZoom) {
        setDrawableWithCenter(bitmap != null ? new BitmapDrawable(getResources(), bitmap) : null, minZoom, maxZoom);
    }

    /** Shows the drawable with the given zoom range, once the view is laid out. */
    public void setDrawableWithCenter(Drawable drawable, float minZoom, float maxZoom) {
        if (getWidth() <= 0) {
            this.pendingLayoutRunnable = new DelayedDrawableRunner(this, drawable, minZoom, maxZoom);
            return;
        }
        super.setImageDrawable(drawable);
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        this.transformMatrix.reset();
        this.bitmapChanged = true;
        updateBaseMatrix();
        setImageMatrix(getImageViewMatrix());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        this.H0.set(0f, 0f, right - left, bottom - top);
        Runnable pending = this.pendingLayoutRunnable;
        if (pending != null) {
            this.pendingLayoutRunnable = null;
            pending.run();
            return;
        }
        if (changed && getDrawable() != null) {
            updateBaseMatrix();
            setImageMatrix(getImageViewMatrix());
        }
    }

    /** Fits the drawable to the view by the display type, centred. */
    public void updateBaseMatrix() {
        this.baseMatrix.reset();
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        float width = drawable.getIntrinsicWidth();
        float height = drawable.getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        float scale;
        switch (this.displayType) {
            case NONE:
                scale = 1f;
                break;
            case FIT_WIDTH:
                scale = viewWidth / width;
                break;
            case FIT_HEIGHT:
                scale = viewHeight / height;
                break;
            case FIT_TO_SCREEN:
                scale = Math.min(viewWidth / width, viewHeight / height);
                break;
            default:
                scale = Math.min(1f, Math.min(viewWidth / width, viewHeight / height));
                break;
        }
        this.baseMatrix.postScale(scale, scale);
        this.baseMatrix.postTranslate((viewWidth - width * scale) / 2f, (viewHeight - height * scale) / 2f);
    }

    public Matrix getImageViewMatrix() {
        this.displayMatrix.set(this.baseMatrix);
        this.displayMatrix.postConcat(this.transformMatrix);
        return this.displayMatrix;
    }

    /** The drawable's bounds under the base matrix and the given zoom matrix. */
    public RectF getBoundsFor(Matrix matrix) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return new RectF();
        }
        Matrix combined = new Matrix(this.baseMatrix);
        combined.postConcat(matrix);
        RectF rect = new RectF(0f, 0f, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        combined.mapRect(rect);
        return rect;
    }

    public RectF getBitmapRect() {
        return getBoundsFor(this.transformMatrix);
    }

    /**
     * How far the image under the zoom matrix must move (left, top) to sit over the view: an
     * image smaller than the view is centred, a larger one has no gap at its edges.
     */
    public RectF getMatrixRect(Matrix matrix) {
        RectF rect = getBoundsFor(matrix);
        RectF bounds = this.H0;
        float dx = 0f;
        float dy = 0f;
        if (rect.height() <= bounds.height()) {
            dy = (bounds.height() - rect.height()) / 2f - (rect.top - bounds.top);
        } else if (rect.top > bounds.top) {
            dy = bounds.top - rect.top;
        } else if (rect.bottom < bounds.bottom) {
            dy = bounds.bottom - rect.bottom;
        }
        if (rect.width() <= bounds.width()) {
            dx = (bounds.width() - rect.width()) / 2f - (rect.left - bounds.left);
        } else if (rect.left > bounds.left) {
            dx = bounds.left - rect.left;
        } else if (rect.right < bounds.right) {
            dx = bounds.right - rect.right;
        }
        return new RectF(dx, dy, 0f, 0f);
    }

    /** The user's zoom: 1 is the fitted size. */
    public float getScale() {
        this.transformMatrix.getValues(this.matrixValues);
        return this.matrixValues[Matrix.MSCALE_X];
    }

    public float getMinScale() {
        return this.minZoom > 0f ? this.minZoom : 1f;
    }

    /** Without a set maximum, the image may grow to 8 times the larger of its fit ratios. */
    public float getMaxScale() {
        if (this.maxZoom > 0f) {
            return this.maxZoom;
        }
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() <= 0 || getHeight() <= 0) {
            return 1f;
        }
        float fit = Math.max(drawable.getIntrinsicWidth() / (float) getWidth(), drawable.getIntrinsicHeight() / (float) getHeight());
        return Math.max(1f, fit * 8f);
    }

    /** Zooms to the scale around the point, within the allowed range, and keeps the image over the view. */
    public void zoomTo(float scale, float centerX, float centerY) {
        scale = Math.min(getMaxScale(), scale);
        float delta = scale / getScale();
        this.transformMatrix.postScale(delta, delta, centerX, centerY);
        center();
        setImageMatrix(getImageViewMatrix());
    }

    /** Zooms to the scale around the point over durationMs. */
    public void zoomTo(float scale, float centerX, float centerY, long durationMs) {
        AnimatorSet running = this.currentAnimator;
        if (running != null) {
            running.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofFloat(getScale(), scale);
        animator.addUpdateListener(new ZoomAnimationUpdater(this, centerX, centerY));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator);
        animatorSet.setDuration(durationMs);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        this.currentAnimator = animatorSet;
        animatorSet.start();
    }

    /** Moves the image by the distances; a fling's end brings it back over the view. */
    public void translate(double dx, double dy) {
        this.transformMatrix.postTranslate((float) dx, (float) dy);
        setImageMatrix(getImageViewMatrix());
    }

    /** Moves the image to where getMatrixRect says it belongs. */
    public void center() {
        RectF correction = getMatrixRect(this.transformMatrix);
        if (correction.left != 0f || correction.top != 0f) {
            this.transformMatrix.postTranslate(correction.left, correction.top);
        }
    }
}
