/*
 * Describes an image reader: its size, format and capacity, an input surface, two ways to acquire
 * images, a listener with its executor, and cleanup.
 */
package app.camera;

import android.view.Surface;

import java.util.concurrent.Executor;

public interface ImageReaderProxy {
    public int getHeight();

    public int getWidth();

    public int getImageFormat();

    public int getMaxImages();

    public Surface getSurface();

    public z.u0_2 acquireNextImage();

    public z.u0_2 acquireLatestImage();

    public void close();

    public void setOnImageAvailableListener(f0.z0_2 listener, Executor executor);

    public void releaseImages();
}
