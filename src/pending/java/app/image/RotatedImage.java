/*
 * Holds either a Bitmap or a camera Image with its width, height and a rotation limited to 0, 90,
 * 180 or 270. The Bitmap constructor reads its size from the bitmap and fixes rotation at 0. The
 * Image constructor takes the size and rotation from its caller.
 */
package app.image;

import android.graphics.Bitmap;
import android.media.Image;

import app.melnomex.ImageHolder;
import runtime.Checks;

public final class RotatedImage {
    public final int width;
    public final int height;
    public volatile ImageHolder image;
    public volatile Bitmap bitmap;
    public final int rotation;

    public RotatedImage(Bitmap image) {
        Checks.notNull(image);
        this.bitmap = image;
        this.width = image.getWidth();
        this.height = image.getHeight();
        validateRotation(0);
        this.rotation = 0;
        // bitmaps carry no image format
        this.format = -1;
    }

    /**
     * Width, height and rotation are taken as given; only the rotation is validated.
     */
    public RotatedImage(Image image, int width, int height, int rotation) {
        this.image = new ImageHolder(image, 21);
        this.width = width;
        this.height = height;
        validateRotation(rotation);
        this.rotation = rotation;
        // ImageFormat.YUV_420_888
        this.format = 35;
    }

    public static void validateRotation(int rotation) {
        boolean validRotation = rotation == 0 || rotation == 90 || rotation == 180 || rotation == 270;
        Checks.argument("Invalid rotation. Only 0, 90, 180, 270 are supported currently.", validRotation);
    }

    public final int format;

    /**
     * Returns null for instances built from a Bitmap, because only the Image constructor sets
     * image.
     */
    public final Image.Plane[] getPlanes() {
        ImageHolder images = this.image;
        if (images == null) {
            return null;
        }
        return ((Image) images.image).getPlanes();
    }

}
