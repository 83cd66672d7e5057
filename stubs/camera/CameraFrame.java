// Stands for CameraX's ImageProxy (decompiled name camera.CameraFrame): one analysed camera frame; no camera is served here, so the stand-in provider makes none.
package camera;

public class CameraFrame {
    public final int width;
    public final int height;
    public final FrameInfo imageInfo;

    public CameraFrame(int width, int height, int rotationDegrees) {
        this.width = width;
        this.height = height;
        this.imageInfo = new FrameInfo(rotationDegrees);
    }
}
