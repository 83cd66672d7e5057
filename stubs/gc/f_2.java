// Stands for ML Kit's barcode scanner engine task (shortened name; ML Kit is not served): no engine can be loaded, so it finds nothing.
package gc;

public class f_2 {
    public final Object options;

    public f_2(Object options) {
        this.options = options;
    }
}
