// Stands for CameraX's CameraControl (shortened name f0.b_2): e is enableTorch.
package f0;

import camerainternal.CameraControls;

public class b_2 extends CameraControls {
    /** enableTorch */
    public void e(boolean on) {
        enableTorch(on);
    }
}
