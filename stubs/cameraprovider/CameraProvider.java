// Stands for CameraX's ProcessCameraProvider (a plain device stand-in): this host has no camera, so nothing can be bound and no frame is ever analysed.
package cameraprovider;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import camera.FrameAnalyzer;
import cameralifecycle.BoundCamera;
import futures.FutureHolder;

public class CameraProvider {
    private static CameraProvider instance;

    public static synchronized FutureHolder getInstance(Context context) {
        if (instance == null) {
            instance = new CameraProvider();
        }
        FutureHolder future = new FutureHolder();
        future.set(instance);
        return future;
    }

    /** Whether a camera facing that way (0 front, 1 back) exists: none does here. */
    public boolean hasCamera(int lensFacing) {
        return false;
    }

    public BoundCamera bindToLifecycle(LifecycleOwner owner, int lensFacing, FrameAnalyzer analyzer) {
        throw new IllegalArgumentException("No available camera can be found");
    }

    public void unbindAll() {
    }
}
