// Stands for CameraX's ImageInfo: the rotation of one frame.
package camera;

public class FrameInfo {
    private final int rotationDegrees;

    public FrameInfo(int rotationDegrees) {
        this.rotationDegrees = rotationDegrees;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }
}
