// Stands for ML Kit's logged event types (shortened name; ML Kit is not served).
package e7;

public enum i7_2 {
    INPUT_IMAGE_CONSTRUCTION
}
