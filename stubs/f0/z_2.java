// Stands for CameraX's CameraInfo (shortened name f0.z_2).
package f0;

public interface z_2 {
}
