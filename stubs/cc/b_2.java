// Stands for ML Kit's BarcodeScannerOptions (shortened name; ML Kit is not served): the barcode formats, as bit flags, and the zoom options.
package cc;

public class b_2 {
    public final int formats;
    public final c_2 zoomOptions;

    public b_2(int formats, c_2 zoomOptions) {
        this.formats = formats;
        this.zoomOptions = zoomOptions;
    }
}
