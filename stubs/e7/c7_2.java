// Stands for ML Kit's logged image sources (shortened name; ML Kit is not served).
package e7;

public enum c7_2 {
    ANDROID_MEDIA_IMAGE
}
