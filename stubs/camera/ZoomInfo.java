// Stands for CameraX's ZoomState: the camera's current zoom ratio.
package camera;

public class ZoomInfo {
    private final float zoomRatio;

    public ZoomInfo(float zoomRatio) {
        this.zoomRatio = zoomRatio;
    }

    public float getZoomRatio() {
        return zoomRatio;
    }
}
