// Stands for CameraX's CameraInfoInternal (a plain device stand-in): what one camera offers.
package camerainternal;

import androidx.lifecycle.b0_2;

public class CameraInfoInternal {
    public final boolean hasFlashUnit;
    public final CameraControls control;

    public CameraInfoInternal(boolean hasFlashUnit, CameraControls control) {
        this.hasFlashUnit = hasFlashUnit;
        this.control = control;
    }

    /** hasFlashUnit */
    public boolean k() {
        return hasFlashUnit;
    }

    public b0_2 getZoomStateData() {
        return control.zoomState;
    }
}
