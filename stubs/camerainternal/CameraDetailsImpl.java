// Stands for CameraX's CameraInfo implementation (decompiled name camerainternal.CameraDetailsImpl).
package camerainternal;

public class CameraDetailsImpl implements CameraDetails {
    public final CameraInfoInternal cameraInfoInternal;

    public CameraDetailsImpl(CameraInfoInternal cameraInfoInternal) {
        this.cameraInfoInternal = cameraInfoInternal;
    }
}
