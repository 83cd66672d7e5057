// Stands for CameraX's LifecycleCamera (shortened name t0.b_2; a plain device stand-in): a camera bound to a lifecycle. Y is its use-case adapter, b() its camera info.
package t0;

import camerainternal.UseCaseAdapter;

public class b_2 {
    public final UseCaseAdapter Y;

    public b_2(UseCaseAdapter adapter) {
        this.Y = adapter;
    }

    /** getCameraInfo */
    public f0.z_2 b() {
        return Y.C.info;
    }
}
