// Stands for CameraX's CameraInfo (decompiled name camerainternal.CameraDetails).
package camerainternal;

public interface CameraDetails {
}
