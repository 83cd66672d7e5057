// Stands for CameraX's CameraInfo implementation (shortened name f0.c_2): b is its internal info.
package f0;

import camerainternal.CameraDetailsImpl;
import camerainternal.CameraInfoInternal;

public class c_2 extends CameraDetailsImpl implements z_2 {
    public final CameraInfoInternal b;

    public c_2(CameraInfoInternal info) {
        super(info);
        this.b = info;
    }
}
