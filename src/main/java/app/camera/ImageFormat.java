/*
 * Enumerates five image format constants that carry no data or behavior.
 */
package app.camera;

public enum ImageFormat {
    PRIV,
    YUV,
    JPEG,
    JPEG_R,
    RAW;

    private ImageFormat() {
    }
}
