// Stands for ML Kit's result continuation (shortened name; ML Kit is not served): maps detections to barcodes for an image of the given size.
package c5;

public class b_2 {
    public final gc.c_2 scanner;
    public final int width;
    public final int height;

    public b_2(gc.c_2 scanner, int width, int height) {
        this.scanner = scanner;
        this.width = width;
        this.height = height;
    }
}
