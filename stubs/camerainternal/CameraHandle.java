// Stands for CameraX's CameraInternal (a plain device stand-in): one opened camera and its control, under the names the app reads (Y and cameraControl are the same control).
package camerainternal;

public class CameraHandle {
    public final f0.b_2 Y;
    public final f0.b_2 cameraControl;
    public final f0.c_2 info;

    public CameraHandle(f0.b_2 control, f0.c_2 info) {
        this.Y = control;
        this.cameraControl = control;
        this.info = info;
    }
}
