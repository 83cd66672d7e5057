// Stands for CameraX's Camera as bindToLifecycle gives it (decompiled name cameralifecycle.BoundCamera), the same camera as t0.b_2.
package cameralifecycle;

import camerainternal.CameraDetails;
import camerainternal.UseCaseAdapter;

public class BoundCamera extends t0.b_2 {
    public final UseCaseAdapter useCaseAdapter;

    public BoundCamera(UseCaseAdapter adapter) {
        super(adapter);
        this.useCaseAdapter = adapter;
    }

    public CameraDetails getCameraInfo() {
        return useCaseAdapter.camera.info;
    }
}
