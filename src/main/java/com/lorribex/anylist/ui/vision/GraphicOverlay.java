package com.lorribex.anylist.ui.vision;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * View laid over the camera preview on which detection results are drawn. It keeps the size of
 * the analysed image and how image coordinates map to its own: a point (x, y) of the image lies
 * at (x * scale - offsetX, y * scale - offsetY) here, the image filling the view as the preview
 * does (centre crop).
 */
public class GraphicOverlay extends View {
    private final Object lock = new Object();
    private int imageWidth;
    private int imageHeight;
    public float scale = 1.0f;
    public float offsetX;
    public float offsetY;
    /** Set when the view's layout changed, so the image-to-view transform is stale. */
    public boolean needsUpdate;

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> updateTransform());
    }

    /** Sets the size of the analysed image, already swapped for a rotated frame. */
    public void setImageSize(int width, int height) {
        synchronized (lock) {
            imageWidth = width;
            imageHeight = height;
        }
        updateTransform();
        postInvalidate();
    }

    /** How many view pixels one image pixel spans (1 until an image size is known). */
    public float getScaleFactor() {
        return scale;
    }

    private void updateTransform() {
        synchronized (lock) {
            if (imageWidth <= 0 || imageHeight <= 0 || getWidth() == 0 || getHeight() == 0) {
                return;
            }
            scale = Math.max(getWidth() / (float) imageWidth, getHeight() / (float) imageHeight);
            offsetX = (imageWidth * scale - getWidth()) / 2.0f;
            offsetY = (imageHeight * scale - getHeight()) / 2.0f;
        }
    }
}
