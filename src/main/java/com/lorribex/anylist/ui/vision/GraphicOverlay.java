package com.lorribex.anylist.ui.vision;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * View laid over the camera preview on which detection results are drawn; it keeps the size of
 * the analysed image so results can be scaled from image to view coordinates.
 */
public class GraphicOverlay extends View {
    private final Object lock = new Object();
    private int imageWidth;
    private int imageHeight;

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the size of the analysed image, already swapped for a rotated frame. */
    public void setImageSize(int width, int height) {
        synchronized (lock) {
            imageWidth = width;
            imageHeight = height;
        }
        postInvalidate();
    }

    /** How many view pixels one image pixel spans (1 until an image size is known). */
    public float getScaleFactor() {
        synchronized (lock) {
            if (imageWidth <= 0 || imageHeight <= 0 || getWidth() == 0) {
                return 1.0f;
            }
            return Math.max(getWidth() / (float) imageWidth, getHeight() / (float) imageHeight);
        }
    }
}
