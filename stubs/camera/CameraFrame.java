// Stands for CameraX's ImageProxy (decompiled name camera.CameraFrame, the same frame as z.d1_2): one analysed camera frame; no camera is served here, so the stand-in provider makes none.
package camera;

public class CameraFrame extends z.d1_2 {
    public final int width;
    public final int height;
    public final FrameInfo imageInfo;

    public CameraFrame(android.media.Image image, int width, int height, int rotationDegrees) {
        super(image, rotationDegrees);
        this.width = width;
        this.height = height;
        this.imageInfo = new FrameInfo(rotationDegrees);
    }
}
