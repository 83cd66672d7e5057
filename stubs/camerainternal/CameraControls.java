// Stands for CameraX's CameraControl (a plain device stand-in): keeps the requested zoom and torch state; there is no hardware behind it.
package camerainternal;

import androidx.lifecycle.b0_2;

import camera.ZoomInfo;

public class CameraControls {
    public final b0_2 zoomState = new b0_2(new ZoomInfo(1.0f));
    public boolean torchOn;

    public void setZoomRatio(float ratio) {
        zoomState.setValue(new ZoomInfo(ratio));
    }

    public void enableTorch(boolean on) {
        torchOn = on;
    }
}
