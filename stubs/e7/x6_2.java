// Stands for ML Kit's logged image formats (shortened name; ML Kit is not served).
package e7;

public enum x6_2 {
    UNKNOWN_FORMAT, NV21, NV16, YV12, YUV_420_888, BITMAP
}
