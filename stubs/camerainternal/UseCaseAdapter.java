// Stands for CameraX's CameraUseCaseAdapter: the camera that the bound use cases run on (C and camera are the same).
package camerainternal;

public class UseCaseAdapter {
    public final CameraHandle C;
    public final CameraHandle camera;

    public UseCaseAdapter(CameraHandle camera) {
        this.C = camera;
        this.camera = camera;
    }
}
