/*
 * Captures an image view, a drawable and a center point at construction. Run later hands all three
 * to setDrawableWithCenter, so the drawable change can be deferred by posting this Runnable.
 */
package app.imagezoom;

import android.graphics.drawable.Drawable;

public final class DelayedDrawableRunner implements Runnable {
    
    public final ImageZoomView imageView;
    public final Drawable drawable;
    public final float centerX;
    public final float centerY;
    
    public DelayedDrawableRunner(ImageZoomView imageView, Drawable drawable, float centerX, float centerY) {
        this.imageView = imageView;
        this.drawable = drawable;
        this.centerX = centerX;
        this.centerY = centerY;
    }
    
    @Override
    public void run() {
        imageView.setDrawableWithCenter(drawable, centerX, centerY);
    }
}
